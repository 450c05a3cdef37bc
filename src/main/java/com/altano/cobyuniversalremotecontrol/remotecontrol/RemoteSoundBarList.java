package com.altano.cobyuniversalremotecontrol.remotecontrol;

/**
 * Lists sound bar brands; a tap hands the chosen name on with the category "SoundBar".
 */
public class RemoteSoundBarList extends RemoteBrandList {

    public RemoteSoundBarList() {
        // "SoundBar" must keep this spelling: isTestButton matches it exactly to test with
        // Volume_Up.
        super("SoundBar", "Bose", "Coby", "JBL", "LG", "Onkyo", "Panasonic", "Philips",
                "Polk Audio", "Samsung", "Sharp", "Sonos", "Sony", "TCL", "Vizio",
                "Yamaha");
    }
}
