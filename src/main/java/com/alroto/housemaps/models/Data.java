package com.alroto.housemaps.models;

/**
 * An entry of the splash's config list; SplashActivity only declares a list of it.
 */
public class Data {
}
