// Stand-in for treebo InternetAvailabilityChecker's InternetConnectivityListener (shrunk name f.o.a.d_2).
package f.o.a;

public interface d_2 {

    void a(boolean isConnected);
}
