// Stand-in: U8 framework replacement. A product query's result; the Ledu channel makes none.
package com.u8.sdk;

public class ProductQueryResult {

}
