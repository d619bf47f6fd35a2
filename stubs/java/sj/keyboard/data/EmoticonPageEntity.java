// Replaces EmoticonPageEntity of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does not
// serve. Only the members the app calls, written from its callers.
package sj.keyboard.data;

import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/** A page of emoticons laid out in {@code line} lines of {@code row} cells. */
public class EmoticonPageEntity<T> extends PageEntity {

    /** Where the delete button goes; LAST: the page's last cell. */
    public enum DelBtnStatus {
        /**
         * Only LAST exists in this stub, and a page with no delete button has null; the library's
         * enum also has GONE and FOLLOW.
         */
        LAST
    }

    private final List<T> emoticonList;
    private final int line;
    private final int row;
    private final DelBtnStatus delBtnStatus;

    public EmoticonPageEntity(List<T> emoticonList, int line, int row, DelBtnStatus delBtnStatus,
            PageViewInstantiateListener pageViewInstantiateListener) {
        super(pageViewInstantiateListener);
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
        this.delBtnStatus = delBtnStatus;
    }

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    public int getLine() {
        return line;
    }

    /** Cells per line. */
    public int getRow() {
        return row;
    }

    /** Null when the page has no delete button. */
    public DelBtnStatus getDelBtnStatus() {
        return delBtnStatus;
    }
}
