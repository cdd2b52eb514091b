/*
 * Pairs an integer status code with a byte buffer.
 */
package com.zentanex.audiomanager;

class SendStatus {
    int stat;
    byte[] buffer;
}
