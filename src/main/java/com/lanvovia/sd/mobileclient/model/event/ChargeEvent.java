/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.lanvovia.sd.mobileclient.model.event;

public class ChargeEvent {
}
