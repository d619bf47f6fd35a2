// Replaces EmoticonEntity of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does not
// serve. Only the members the app calls, written from its callers.
package sj.keyboard.data;

/** An emoticon given by the text it puts in the editor. */
public class EmoticonEntity {
    /**
     * Only the text is kept here; the library's EmoticonEntity also holds an icon URI and an event
     * type.
     */
    private final String content;

    public EmoticonEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
