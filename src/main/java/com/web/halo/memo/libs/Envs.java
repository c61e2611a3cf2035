/*
 * Holds static constants: default host base URLs and advertisement ids for each screen.
 */
package com.web.halo.memo.libs;

public class Envs {
    public class Urls {
        /**
         * Same values as the default hosts in AccessUrls, but not linked, so each must be edited
         * separately.
         */
        final public static String Mogutan = "http://app.example/";
        final public static String Mediano = "http://corporate.example/";
    }

    public class AdvertiseIds {
        final public static String Top = "86481";
        final public static String List = "86482";
        final public static String Setting = "86483";

        final public static String InputWeight = "87203";
        final public static String InputCalory = "87204";
        final public static String Graph = "87202";
    }
}
