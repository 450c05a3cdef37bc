package com.altano.cobyuniversalremotecontrol.remotecontrol;

/**
 * Lists air conditioner brands; a tap hands the chosen name on with the category "AC".
 */
public class RemoteACList extends RemoteBrandList {

    public RemoteACList() {
        // "AC" has no case in isTestButton, so power buttons test these devices.
        super("AC", "Carrier", "Daikin", "Electrolux", "Fujitsu", "Gree", "Haier", "Hitachi", "LG",
                "Midea", "Mitsubishi", "Panasonic", "Samsung", "Sharp", "Toshiba",
                "Whirlpool");
    }
}
