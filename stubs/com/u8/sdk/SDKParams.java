// Stand-in: U8 framework replacement. The plug-in's parameters; the Ledu plug-in reads none.
package com.u8.sdk;

public class SDKParams {

}
