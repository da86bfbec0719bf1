package com.valrerel.msjsdz;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
