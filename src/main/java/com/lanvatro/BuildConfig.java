package com.lanvatro;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
