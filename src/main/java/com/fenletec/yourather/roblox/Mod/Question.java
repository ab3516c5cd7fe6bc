package com.fenletec.yourather.roblox.Mod;

/**
 * One pair of options, read by Gson from the question list.
 */
public class Question {

    /**
     * These names must match the JSON keys for Gson to fill them.
     */
    private String opt1;
    private String opt2;

    public String getOpt1() {
        return opt1;
    }

    public String getOpt2() {
        return opt2;
    }
}
