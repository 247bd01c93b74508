package com.moengage.core.model;

/** Stand-in for MoEngage's AppStatus (not served). */
public enum AppStatus { INSTALL, UPDATE }
