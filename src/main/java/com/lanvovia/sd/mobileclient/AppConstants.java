/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.lanvovia.sd.mobileclient;

public final class AppConstants {
}
