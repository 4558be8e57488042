/*
 * Declares no members, so a type can implement it purely as a tag.
 */
package app.scroll;

public interface ItemMarker {
}
