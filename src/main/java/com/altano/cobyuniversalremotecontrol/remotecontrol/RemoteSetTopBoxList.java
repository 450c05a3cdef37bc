package com.altano.cobyuniversalremotecontrol.remotecontrol;

/**
 * Lists set-top box brands; a tap hands the chosen name on with the category "Set-top-box".
 */
public class RemoteSetTopBoxList extends RemoteBrandList {

    public RemoteSetTopBoxList() {
        // "Set-top-box" must keep this spelling: isTestButton matches it exactly to test with
        // Channel_Up.
        super("Set-top-box", "Amino", "Apple", "Arris", "DirecTV", "Dish Network", "Humax",
                "Motorola", "Pace", "Roku", "Samsung", "Sagemcom", "Technicolor",
                "TiVo", "Zinwell");
    }
}
