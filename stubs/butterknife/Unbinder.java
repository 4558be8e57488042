// Stand-in for the ButterKnife runtime's Unbinder (the runtime ships only as an AAR): what a *_ViewBinding is.
package butterknife;

public interface Unbinder {
    void unbind();
}
