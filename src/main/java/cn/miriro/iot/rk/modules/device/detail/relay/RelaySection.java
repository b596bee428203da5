/*
 * One entry in the relay list. A header entry holds a title, a more flag and the group index; an
 * item entry wraps one DeviceResource.
 */
package cn.miriro.iot.rk.modules.device.detail.relay;

import cn.miriro.iot.rk.entity.DeviceResource;

import com.chad.library.adapter.base.entity.SectionEntity;

public class RelaySection extends SectionEntity<DeviceResource> {

    private boolean isMore;
    private int index;

    public RelaySection(boolean isHeader, String header, boolean isMore, int index) {
        super(isHeader, header);
        this.isMore = isMore;
        this.index = index;
    }

    /**
     * Item entries leave index at 0 and isMore false; only headers set them.
     */
    public RelaySection(DeviceResource resource) {
        super(resource);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
