// Stand-in for the phone's IR emitter: a Robolectric shadow of ConsumerIrManager that records and
// logs what would have been sent. Registered in src/test/resources/robolectric.properties;
// tests reach it through Shadow.extract(manager).
package com.altano.cobyuniversalremotecontrol.stubs;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    public static final String TAG = "ShadowConsumerIrManager";

    private boolean hasIrEmitter = true;
    private int transmissionCount;
    private int lastFrequency;
    private int[] lastPattern;

    /** The real constructor needs the system's IR service, which does not exist here. */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasIrEmitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // Unlike ConsumerIrManager, nothing is sent; the call is only counted and recorded.
        transmissionCount++;
        lastFrequency = carrierFrequency;
        lastPattern = pattern == null ? null : pattern.clone();
        Log.i(TAG, "transmit " + carrierFrequency + " Hz: " + Arrays.toString(pattern));
    }

    public void setHasIrEmitter(boolean hasIrEmitter) {
        this.hasIrEmitter = hasIrEmitter;
    }

    public int getTransmissionCount() {
        return transmissionCount;
    }

    /** 0 before the first transmission. */
    public int getLastFrequency() {
        return lastFrequency;
    }

    /** null before the first transmission. */
    public int[] getLastPattern() {
        return lastPattern == null ? null : lastPattern.clone();
    }
}
