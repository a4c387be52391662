package emv.application;

import app.payload.ApplicationFlags;
import app.base.AbstractItemGroup;
import app.codec4.EncodedBlob;
import app.crypto5.ChannelSession;
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;

/**
 * <p>
 * JCB 应用。
 */
public class JcbApplication extends EmvApplication {

    /**
     * 标记。
     */
    public byte tag;

    /**
     * 等级。
     */
    public byte level;

    /**
     * 第一主数据项。
     */
    public EncodedBlob primaryRecord;

    /**
     * 第二主数据项。
     */
    public EncodedBlob secondaryRecord;

    /**
     * 第三主数据项。
     */
    public EncodedBlob tertiaryRecord;

    /**
     * 当前主数据项。
     */
    public EncodedBlob currentRecord;

    /**
     * 是否为活跃 2 的标记。
     */
    public boolean active2;

    /**
     * 应用数据。
     */
    public byte[] appData;

    /**
     * 应用附属数据。
     */
    public byte[] extraData;

    /**
     * 索引数据。
     */
    public byte[] indexData;

    /**
     * 标志位。
     */
    public byte flags;

    public JcbApplication(String aid, String apn, int pin, String cvm) {
        super(aid, ApplicationFlags.JCB, apn, pin, cvm);
    }

    @Override
    public EmvApplication createChild(String aid, String apn, int pin, String cvm) {
        return new JcbApplication(aid, apn, pin, cvm);
    }

    @Override
    public final EmvApplicationType getApplicationType() {
        return EmvApplicationType.HceJcb;
    }

    @Override
    public final AbstractItemGroup createClient(String host) {
        return openSession(host);
    }

    public final ChannelSession openSession(String host) {
        return new ChannelSession(getSourceName(), host, false);
    }

    public final void setTag(byte tag) {
        this.tag = tag;
    }

    public final void setLevel(byte level) {
        this.level = level;
    }

    public final void setPrimaryRecord(EncodedBlob primaryRecord) {
        this.primaryRecord = primaryRecord;
    }

    public final void setSecondaryRecord(EncodedBlob secondaryRecord) {
        this.secondaryRecord = secondaryRecord;
    }

    public final void setTertiaryRecord(EncodedBlob tertiaryRecord) {
        this.tertiaryRecord = tertiaryRecord;
    }

    public final void setCurrentRecord(EncodedBlob currentRecord) {
        this.currentRecord = currentRecord;
    }

    public final void setActive2(boolean active2) {
        this.active2 = active2;
    }

    public final void setAppData(byte[] appData) {
        this.appData = appData;
    }

    public final void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    public final void setIndexData(byte[] indexData) {
        this.indexData = indexData;
    }

    public final void setFlags(byte flags) {
        this.flags = flags;
    }

    public final byte getTag() {
        return tag;
    }

    public final byte getLevel() {
        return level;
    }

    public final EncodedBlob getTertiaryRecord() {
        return tertiaryRecord;
    }

    public final EncodedBlob getCurrentRecord() {
        return currentRecord;
    }

    public final boolean isActive2() {
        return (flags & 1) == 1;
    }

    public final byte[] getIndexData() {
        return indexData;
    }

    public final boolean hasFlags() {
        return (flags & 2) == 2;
    }
}
