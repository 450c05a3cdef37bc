/*
 * Holds one remote record with public fields and a no-argument constructor, the shape Firebase
 * Realtime Database mapping needs; @IgnoreExtraProperties skips unknown keys.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class FireBaseDataBaseInformation {
    public String fragment;
    public String frequency;
    public String main_frame;

    public FireBaseDataBaseInformation(){}

    public String getFragment(){
        return fragment;
    }
    public String getFrequency(){
        return frequency;
    }
    public String getMain_frame(){
        return  main_frame;
    }


}
