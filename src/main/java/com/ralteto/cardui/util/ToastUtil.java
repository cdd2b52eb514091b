package com.ralteto.cardui.util;

/**
 * The card UI's name for the shared "feature disabled" toast: personifi2's ToastUtil, so one toast
 * is tracked for both parts and a new one replaces the previous.
 */
public class ToastUtil extends com.ralteto.personifi2.newui.utils.ToastUtil {
}
