// Stand-in for the Ad Generation constants (not served): the banner error codes.
package com.socdm.d.adgeneration;

public class ADGConsts {
    public enum ADGErrorCode {
        NO_AD,
        EXCEED_LIMIT,
        NEED_CONNECTION
    }
}
