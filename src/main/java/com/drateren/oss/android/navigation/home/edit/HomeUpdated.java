/*
 * Empty event; posting it makes EditHomeActivity reload while that activity is registered.
 */
package com.drateren.oss.android.navigation.home.edit;

public class HomeUpdated {
}
