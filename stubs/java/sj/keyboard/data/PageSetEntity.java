// Replaces PageSetEntity of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does not
// serve. Only the members the app calls, written from its callers.
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.UUID;

/** A set of pages shown together (one toolbar button), told apart by a UUID. */
public class PageSetEntity<T extends PageEntity> {
    private final String uuid = UUID.randomUUID().toString();
    private final ArrayList<T> pageEntityList;
    private final String iconUri;

    public PageSetEntity(ArrayList<T> pageEntityList, String iconUri) {
        this.pageEntityList = pageEntityList;
        this.iconUri = iconUri;
    }

    public String getUuid() {
        return uuid;
    }

    public ArrayList<T> getPageEntityList() {
        return pageEntityList;
    }

    public int getPageCount() {
        return pageEntityList.size();
    }

    /** The toolbar icon, as an {@code ImageBase.Scheme} URI. */
    public String getIconUri() {
        return iconUri;
    }
}
