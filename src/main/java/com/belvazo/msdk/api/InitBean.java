package com.belvazo.msdk.api;

/**
 * What the game hands to the Platform at start. The Ledu channel reads nothing from it.
 */
public class InitBean {

}
