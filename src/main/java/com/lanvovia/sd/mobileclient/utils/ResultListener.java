/*
 * Callback interface that delivers one integer result to onResult.
 */
package com.lanvovia.sd.mobileclient.utils;

public abstract interface ResultListener
{
  public abstract void onResult(final int result);
}
