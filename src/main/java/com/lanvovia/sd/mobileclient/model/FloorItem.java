/*
 * Holds one display entry for a floor: a name, titles, contents, a url, an image given as a url or
 * a resource id, a sort order, a jump mode, a type, and share content and link. Alias accessors at
 * the end reach the same fields under other names, so a value set through one name shows through
 * all the others. Several pairs differ only in spelling but touch different fields, so the field
 * behind each accessor matters.
 */
package com.lanvovia.sd.mobileclient.model;

public class FloorItem {
    private String name;
    private String url;
    private String image;
    private String imageIndex;
    /**
     * Starts at -1, so getImageId and getImageResId return -1 until setIconResId gives it a value.
     */
    private int imageId = -1;
    private // 自定义ID
    int customId;
    private int sort;
    // 楼层跳转方式
    private int jumps;
    // 类型
    private int type;
    /**
     * Written by setBtitle and read by getBig_title.
     */
    private // 主标题
    String big_title;
    /**
     * Written by setStitle and read by getSubtitle.
     */
    private // 副标题
    String small_title;
    private // 内容
    String contents;
    private // 分享内容
    String sharingContent;
    private // 分享链接
    String sharingLink;

    //=======get, set方法==========================
    public String getBig_title() {
        return big_title;
    }

    public String getContents() {
        return contents;
    }

    public int getCustomId() {
        return customId;
    }

    public String getImage() {
        return image;
    }

    public int getImageId() {
        return imageId;
    }

    public String getImageIndex() {
        return imageIndex;
    }

    public int getJumps() {
        return jumps;
    }

    public String getName() {
        return name;
    }

    public String getSharingContent() {
        return sharingContent;
    }

    public String getSharingLink() {
        return sharingLink;
    }

    /**
     * Returns small_title, whereas getSubTitle, which differs only in the case of one letter,
     * returns contents.
     */
    public String getSubtitle() {
        return small_title;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Writes big_title, which getBig_title reads.
     */
    public void setBtitle(String big_title) {
        this.big_title = big_title;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Writes imageId, which getImageId and getImageResId both return.
     */
    public void setIconResId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageIndex(String imageIndex) {
        this.imageIndex = imageIndex;
    }

    public void setJumps(int jumps) {
        this.jumps = jumps;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSharingContent(String sharingContent) {
        this.sharingContent = sharingContent;
    }

    public void setSharingLink(String sharingLink) {
        this.sharingLink = sharingLink;
    }

    public void setStitle(String small_title) {
        this.small_title = small_title;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * getTitle and getShareTitle both return name; setTitle writes it, as setName does.
     */
    public String getTitle() { return name; }
    public void setTitle(String title) { this.name = title; }
    public String getShareTitle() { return name; }
    /**
     * getSubTitle and getDescription return contents; setDescription writes it, as setContents
     * does.
     */
    public String getSubTitle() { return contents; }
    public String getDescription() { return contents; }
    public void setDescription(String description) { this.contents = description; }
    /**
     * getPath, getValue and getBisId all return url; setPath and setValue write it, as setUrl
     * does.
     */
    public String getPath() { return url; }
    public void setPath(String path) { this.url = path; }
    public String getValue() { return url; }
    public void setValue(String value) { this.url = value; }
    public String getBisId() { return url; }
    /**
     * getImageUrl returns image, and getImageResId returns imageId.
     */
    public String getImageUrl() { return image; }
    public int getImageResId() { return imageId; }
    /**
     * getShareUrl returns sharingLink and getShareContent returns sharingContent, the same values
     * as the getSharing accessors.
     */
    public String getShareUrl() { return sharingLink; }
    public String getShareContent() { return sharingContent; }
    @Override
    public String toString() {
        // Lists every field except big_title and small_title.
        return "FloorItem [sharingLink=" + sharingLink + ", customId=" + customId + ", sort=" + sort + ", jumps=" + jumps + ", contents=" + contents + ", name=" + name + ", imageIndex=" + imageIndex + ", imageId=" + imageId + ",image=" + image + ", type=" + type + ", sharingContent=" + sharingContent + ", url=" + url + "]";
    }

}
