package com.tordaren.sport.rujun.community.beans;

import java.io.Serializable;
import java.util.Objects;

/**
 * A picture or video of a post: a local file path while it is picked and edited, the uploaded
 * address after upload. For a video, url is the cover frame and realUrl the video itself. checked,
 * current and notCompress are the picker's and previewer's state.
 */
public class Material implements Serializable {
    /**
     * Shapes a material is shown in; scale() is width over height.
     */
    public enum ScaleType {
        SCALE_16_9(16f / 9), SCALE_4_3(4f / 3), SCALE_1_1(1f), SCALE_3_4(3f / 4), SCALE_9_16(9f / 16);

        private final float scale;

        ScaleType(float scale) {
            this.scale = scale;
        }

        public float scale() {
            return scale;
        }
    }

    private String url;
    private String realUrl;
    private MaterialType materialType;
    private int width;
    private int height;
    private long size;
    private long duration;
    private long addDate;
    private boolean checked;
    private boolean current;
    private boolean notCompress;
    private String description;

    public Material(String url, MaterialType materialType) {
        this.url = url;
        this.materialType = materialType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Falls back to url when no separate address was set.
     */
    public String getRealUrl() {
        return realUrl == null ? url : realUrl;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public MaterialType getMaterialType() {
        return materialType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Wider than tall; a material of unknown size is not landscape.
     */
    public boolean isLandscape() {
        return width > height;
    }

    /**
     * The shape nearest to this material's width over height; null while its size is unknown.
     */
    public ScaleType scaleType() {
        if (width <= 0 || height <= 0) {
            return null;
        }
        float ratio = (float) width / height;
        ScaleType nearest = null;
        for (ScaleType type : ScaleType.values()) {
            if (nearest == null || Math.abs(type.scale() - ratio) < Math.abs(nearest.scale() - ratio)) {
                nearest = type;
            }
        }
        return nearest;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Video length in milliseconds, 0 for pictures.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Seconds since the epoch at which the file was added to the media store.
     */
    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    /**
     * Set when the user keeps the original picture, so it is uploaded without recompression.
     */
    public boolean isNotCompress() {
        return notCompress;
    }

    public void setNotCompress(boolean notCompress) {
        this.notCompress = notCompress;
    }

    /**
     * A text about the material, such as the share link of a shared picture.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Two materials are the same file when class, type and path agree; the picker's state is not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Material material = (Material) o;
        return materialType == material.materialType && Objects.equals(url, material.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, materialType);
    }
}
