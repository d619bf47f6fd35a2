// Replaces EmoticonPageSetEntity of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does
// not serve. Only the members the app calls, written from its callers.
package sj.keyboard.data;

import java.util.ArrayList;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/** A set of emoticon pages, cut from one list of emoticons by its {@link Builder}. */
public class EmoticonPageSetEntity extends PageSetEntity<EmoticonPageEntity> {

    EmoticonPageSetEntity(ArrayList<EmoticonPageEntity> pageEntityList, String iconUri) {
        super(pageEntityList, iconUri);
    }

    public static class Builder<T> {
        private int line;
        private int row;
        private ArrayList<T> emoticonList = new ArrayList<>();
        private PageViewInstantiateListener pageViewInstantiateListener;
        private EmoticonPageEntity.DelBtnStatus delBtnStatus;
        private String iconUri;

        public Builder<T> setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder<T> setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder<T> setEmoticonList(ArrayList<T> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public Builder<T> setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
            this.pageViewInstantiateListener = pageViewInstantiateListener;
            return this;
        }

        public Builder<T> setShowDelBtn(EmoticonPageEntity.DelBtnStatus delBtnStatus) {
            this.delBtnStatus = delBtnStatus;
            return this;
        }

        public Builder<T> setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        /** Cuts the list into pages of line x row cells, less the delete button's cell. */
        public EmoticonPageSetEntity build() {
            int perPage = line * row - (delBtnStatus != null ? 1 : 0);
            ArrayList<EmoticonPageEntity> pages = new ArrayList<>();
            for (int i = 0; i < emoticonList.size(); i += perPage) {
                pages.add(new EmoticonPageEntity<>(emoticonList.subList(i, Math.min(i + perPage, emoticonList.size())),
                        line, row, delBtnStatus, pageViewInstantiateListener));
            }
            return new EmoticonPageSetEntity(pages, iconUri);
        }
    }
}
