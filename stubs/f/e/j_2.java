// Stand-in for PRDownloader's Status (shrunk name f.e.j_2).
package f.e;

public enum j_2 {
    RUNNING,
    COMPLETED,
    FAILED,
    CANCELLED
}
