// Stand-in for treebo InternetAvailabilityChecker's InternetConnectivityListener.
package com.treebo.internetavailabilitychecker;

public interface InternetConnectivityListener {

    void onInternetConnectivityChanged(boolean isConnected);
}
