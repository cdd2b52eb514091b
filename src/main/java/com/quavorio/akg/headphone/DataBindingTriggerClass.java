package com.quavorio.akg.headphone;

/**
 * This is a dummy class which defines virtual binding class.
 */
public class DataBindingTriggerClass {
}
