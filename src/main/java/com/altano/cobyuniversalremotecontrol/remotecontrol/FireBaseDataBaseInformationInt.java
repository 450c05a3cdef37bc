/*
 * Same record shape as FireBaseDataBaseInformation, but frequency is an int, so Firebase maps that
 * key to a number; unknown keys are skipped by @IgnoreExtraProperties.
 */
package com.altano.cobyuniversalremotecontrol.remotecontrol;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class FireBaseDataBaseInformationInt {
    public String fragment;
    public int frequency;
    public String main_frame;

    public FireBaseDataBaseInformationInt(){}

    public String getFragment(){
        return fragment;
    }
    public int getFrequency(){
        return frequency;
    }
    public String getMain_frame(){
        return  main_frame;
    }


}
