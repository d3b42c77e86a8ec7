/*
 * Turns a DiscoveryItem into rows for a multi-type list. The static builders produce a header row,
 * image rows of up to three pictures each, a video row, or a footer row with goods and share data.
 * Every row stores the realPosition its caller passes in, so all rows built from one item share
 * that value. Each private constructor fills only the fields its row type uses, leaving the rest
 * null, 0 or false. getItemType returns the type the builder chose.
 */
package com.syvidex.store.bean.discovery;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryMultiItemEntity implements MultiItemEntity {

    /**
     * Pictures per image row; getImagePosition also uses it to map back to an index in the full
     * picture list.
     */
    private final static int PAGE_SIZE = 3;
    public static final int TYPE_HEADER = 0x0001;
    public static final int TYPE_IMAGE = 0x0002;
    public static final int TYPE_VIDEO_PORTRAIT = 0x0003;
    public static final int TYPE_VIDEO_LANDSCAPE = 0x0004;
    public static final int TYPE_FOOTER = 0x0005;

    private int type;
    private int realPosition;
    private String header;
    private String name;
    private String time;

    /**
     * Index of this image row among the rows built from one item, starting at 0.
     */
    private int page;
    private List<String> imageList;
    private boolean finish;

    private String video;
    private String cover;
    private String orientation;

    private String goodsImage;
    private String goodsName;
    private String price;
    private String originalPrice;
    private String sales;
    private List<String> shareHeaderList;
    private String shareNum;
    private boolean isImage;

    private String content;

    private DiscoveryMultiItemEntity(int type, String header, String name, String time, String content, int realPosition) {
        this.type = type;
        this.header = header;
        this.name = name;
        this.time = time;
        this.content = content;
        this.realPosition = realPosition;
    }

    private DiscoveryMultiItemEntity(int type, List<String> imageList, int realPosition, int page) {
        this.type = type;
        this.imageList = imageList;
        this.realPosition = realPosition;
        this.page = page;
    }

    private DiscoveryMultiItemEntity(int type, String video, String cover, int realPosition) {
        this.type = type;
        this.video = video;
        this.cover = cover;
        this.realPosition = realPosition;
    }

    private DiscoveryMultiItemEntity(int type, String goodsImage, String goodsName, String price, String originalPrice,
                                     String sales, List<String> shareHeaderList, String shareNum,
                                     String isImage, int realPosition) {
        this.type = type;
        this.goodsImage = goodsImage;
        this.goodsName = goodsName;
        this.price = price;
        this.originalPrice = originalPrice;
        this.sales = sales;
        this.shareHeaderList = shareHeaderList;
        this.shareNum = shareNum;
        // Only the exact string "1" sets the flag; null or any other value gives false.
        this.isImage = "1".equals(isImage);
        this.realPosition = realPosition;
    }

    public static DiscoveryMultiItemEntity buildHeader(DiscoveryItem item, int realPosition) {
        // The constructor stores its second argument as header, so item.getImg() lands in header
        // and item.getTitle() in name.
        return new DiscoveryMultiItemEntity(TYPE_HEADER, item.getImg(), item.getTitle(), item.getAddTime(), item.getContent(), realPosition);
    }

    /**
     * Splits the pictures into full rows of PAGE_SIZE, then one shorter row for any remainder;
     * e.g. 7 pictures give rows of 3, 3 and 1 with page 0, 1 and 2. An empty list gives an empty
     * result, and a null list throws on size().
     */
    public static List<DiscoveryMultiItemEntity> buildImageList(DiscoveryItem item, int realPosition) {
        List<DiscoveryMultiItemEntity> result = new ArrayList<>();
        List<String> pictures = item.getPicName();
        int size = pictures.size();
        // Integer division counts only complete rows, e.g. 7 / 3 = 2.
        int imageLists = size / PAGE_SIZE;
        for (int i = 0; i < imageLists; i++) {
            List<String> images = new ArrayList<>();
            for (int j = 0; j < PAGE_SIZE; j++) {
                images.add(pictures.get(i * PAGE_SIZE + j));
            }
            result.add(new DiscoveryMultiItemEntity(TYPE_IMAGE, images, realPosition, i));
        }
        // True only when pictures are left over; their row gets page imageLists, the next index
        // after the full rows.
        if (imageLists * PAGE_SIZE != size) {
            List<String> images = new ArrayList<>();
            for (int i = imageLists * PAGE_SIZE; i < size; i++) {
                images.add(pictures.get(i));
            }
            result.add(new DiscoveryMultiItemEntity(TYPE_IMAGE, images, realPosition, imageLists));
        }
        return result;
    }

    public static DiscoveryMultiItemEntity buildVideo(DiscoveryItem item, int realPosition) {
        // Only orientation "1" gives the portrait type; null or any other value yields landscape.
        int type = "1".equals(item.getOrientation()) ? TYPE_VIDEO_PORTRAIT : TYPE_VIDEO_LANDSCAPE;
        return new DiscoveryMultiItemEntity(type, item.getVideo(), item.getCover(), realPosition);
    }

    public static DiscoveryMultiItemEntity buildFooter(DiscoveryItem item, int realPosition) {
        // Argument order maps getPic() to goodsImage, getShopName() to goodsName, getSaleNum() to
        // sales, getHeadImage() to shareHeaderList, getShare() to shareNum and getClassify() to
        // the isImage flag.
        return new DiscoveryMultiItemEntity(TYPE_FOOTER, item.getPic(), item.getShopName(), item.getPrice(), item.getOriginalPrice(),
                item.getSaleNum(), item.getHeadImage(), item.getShare(), item.getClassify(), realPosition);
    }

    public int getRealPosition() {
        return realPosition;
    }

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getVideo() {
        return video;
    }

    public String getCover() {
        return cover;
    }

    public String getOrientation() {
        return orientation;
    }

    /**
     * No builder sets this, so it stays false until setFinish is called.
     */
    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSales() {
        return sales;
    }

    public List<String> getShareHeaderList() {
        return shareHeaderList;
    }

    public String getShareNum() {
        return shareNum;
    }

    public boolean isImage() {
        return isImage;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Converts a position inside this row to an index in the item's full picture list, e.g. page 2
     * and position 0 give 2 * 3 + 0 = 6. The result is meaningful only for image rows, the only
     * rows that set page.
     */
    public int getImagePosition(int position) {
        return page * PAGE_SIZE + position;
    }


}
