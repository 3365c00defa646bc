package com.mirimex.framework;

/**
 * What a game shares; each share plugin reads its own fields.
 */
public class ShareParams {

}
