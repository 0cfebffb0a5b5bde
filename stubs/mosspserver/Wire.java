// Stand-in for the MOSSP backend (the real server cannot be had): the server side of the wire. Each reader
// mirrors a request struct's writeTo/write in the client (app.deal.ice), each writer mirrors a reply struct's
// readFrom/read; the field order is that of /work/shared/notes/wire/*.md. The client's struct classes serve as
// plain carriers of the values.
package mosspserver;

import IceInternal.BasicStream;

import app.deal.ice.*;

final class Wire
{
    private Wire()
    {
    }

    private static <E> E readEnum(BasicStream in, E[] values)
    {
        return values[in.readByte(values.length)];
    }

    private static void writeEnum(BasicStream out, Enum<?> v)
    {
        out.writeByte((byte)v.ordinal());
    }

    // ---- shared types ----

    static void writeChatMessage(BasicStream out, ChatMessage v)
    {
        v.write(out);
    }

    static ChatMessage readChatMessage(BasicStream in)
    {
        ChatMessage v = new ChatMessage();
        v.read(in);
        return v;
    }

    static void writeChatMessages(BasicStream out, ChatMessage[] v)
    {
        out.writeSize(v.length);
        for(ChatMessage m : v)
        {
            writeChatMessage(out, m);
        }
    }

    static void writeStringPairs(BasicStream out, StringPair[] v)
    {
        out.writeSize(v.length);
        for(StringPair p : v)
        {
            out.writeString(p.first);
            out.writeString(p.second);
        }
    }

    static void writeStringPairMatrix(BasicStream out, StringPair[][] v)
    {
        out.writeSize(v.length);
        for(StringPair[] row : v)
        {
            writeStringPairs(out, row);
        }
    }

    static void writeCompanyEntries(BasicStream out, CompanyEntry[] v)
    {
        out.writeSize(v.length);
        for(CompanyEntry e : v)
        {
            out.writeInt(e.id);
            out.writeString(e.name);
            out.writeInt(e.code);
        }
    }

    /** Entry and Extra have the same layout: code, portalUrl, urlKeyword, script. */
    static void writeEntry(BasicStream out, String code, String portalUrl, String urlKeyword, String script)
    {
        out.writeString(code);
        out.writeString(portalUrl);
        out.writeString(urlKeyword);
        out.writeString(script);
    }

    static void writeMeta(BasicStream out, Meta v)
    {
        out.writeInt(v.paramCount);
        out.writeString(v.url);
        writeStringPairs(out, v.params);
    }

    static void writeRecordEntries(BasicStream out, RecordEntry[] v)
    {
        out.writeSize(v.length);
        for(RecordEntry e : v)
        {
            out.writeString(e.label);
            out.writeDouble(e.amount);
            out.writeString(e.code);
            out.writeString(e.region);
            out.writeString(e.category);
            out.writeString(e.status);
        }
    }

    static void writeExpressDealInfos(BasicStream out, ExpressDealInfo[] v)
    {
        out.writeSize(v.length);
        for(ExpressDealInfo d : v)
        {
            out.writeString(d.orderId);
            out.writeString(d.companyName);
            out.writeString(d.companyCode);
            out.writeString(d.positionName);
            out.writeString(d.remark);
            out.writeDouble(d.price);
            out.writeDouble(d.weight);
            out.writeInt(d.quantity);
            out.writeInt(d.statusCode);
            out.writeString(d.senderName);
            out.writeString(d.senderPhone);
            out.writeString(d.senderAddress);
            out.writeString(d.receiverName);
            out.writeString(d.receiverPhone);
            out.writeString(d.receiverAddress);
            out.writeString(d.postcode);
            out.writeString(d.email);
            out.writeDouble(d.latitude);
            out.writeDouble(d.longitude);
            out.writeString(d.note);
            writeEnum(out, d.status);
            out.writeString(d.createTime);
            out.writeString(d.updateTime);
            out.writeString(d.chatInfo);
            out.writeString(d.extraInfo);
        }
    }

    static void writeExpressSpecInfos(BasicStream out, ExpressSpecInfo[] v)
    {
        out.writeSize(v.length);
        for(ExpressSpecInfo s : v)
        {
            out.writeInt(s.quantity);
            out.writeString(s.specName);
            out.writeString(s.specCode);
            out.writeString(s.specUnit);
            out.writeString(s.specRemark);
            out.writeInt(s.specValue);
            out.writeStringSeq(s.specOptions);
        }
    }

    // ---- UserManager requests ----

    static StringPairMessage readStringPairMessage(BasicStream in)
    {
        StringPairMessage v = new StringPairMessage();
        v.first = in.readString();
        v.second = in.readString();
        return v;
    }

    static NamedRefRecord readNamedRefRecord(BasicStream in)
    {
        NamedRefRecord v = new NamedRefRecord();
        v.name = in.readString();
        v.code = in.readString();
        v.ref = readEnum(in, CourierPhotoType.values());
        return v;
    }

    static NameValue readNameValue(BasicStream in)
    {
        NameValue v = new NameValue();
        v.text = in.readString();
        return v;
    }

    static TripleText readTripleText(BasicStream in)
    {
        TripleText v = new TripleText();
        v.first = in.readString();
        v.second = in.readString();
        v.third = in.readString();
        return v;
    }

    static NewPhoneAuthCodeRequest readNewPhoneAuthCodeRequest(BasicStream in)
    {
        NewPhoneAuthCodeRequest v = new NewPhoneAuthCodeRequest();
        v.phone = in.readString();
        v.type = readEnum(in, VerifyType.values());
        v.sign = in.readString();
        v.deviceId = in.readString();
        return v;
    }

    static PhoneAuthChallengeRequest readPhoneAuthChallengeRequest(BasicStream in)
    {
        PhoneAuthChallengeRequest v = new PhoneAuthChallengeRequest();
        v.phone = in.readString();
        return v;
    }

    static RecommendRequest readRecommendRequest(BasicStream in)
    {
        RecommendRequest v = new RecommendRequest();
        v.name = in.readString();
        v.code = in.readString();
        v.description = in.readString();
        v.kind = readEnum(in, RecommendClientType.values());
        return v;
    }

    static UserActionRequest readUserActionRequest(BasicStream in)
    {
        UserActionRequest v = new UserActionRequest();
        v.userId = in.readString();
        v.addressApi = in.readString();
        v.addCourierApi = in.readString();
        return v;
    }

    static DeviceEventRequest readDeviceEventRequest(BasicStream in)
    {
        DeviceEventRequest v = new DeviceEventRequest();
        v.eventType = in.readString();
        v.eventData = in.readString();
        return v;
    }

    static DeviceInfoRequest readDeviceInfoRequest(BasicStream in)
    {
        DeviceInfoRequest v = new DeviceInfoRequest();
        v.deviceId = in.readString();
        v.model = in.readString();
        v.clientRole = readEnum(in, ClientRole.values());
        v.clientPlatform = readEnum(in, ClientPlatform.values());
        v.osVersion = in.readString();
        v.screenSize = in.readString();
        v.longitude = in.readDouble();
        v.latitude = in.readDouble();
        v.versionCode = in.readInt();
        v.sendCount = in.readInt();
        return v;
    }

    static AccountInitRequest readAccountInitRequest(BasicStream in)
    {
        AccountInitRequest v = new AccountInitRequest();
        v.account = in.readString();
        v.password = in.readString();
        v.token = in.readString();
        v.code = in.readString();
        v.longitude = in.readDouble();
        v.latitude = in.readDouble();
        v.cityName = in.readString();
        v.deviceId = in.readString();
        return v;
    }

    static LoginRequest readLoginRequest(BasicStream in)
    {
        LoginRequest v = new LoginRequest();
        v.account = in.readString();
        v.password = in.readString();
        v.longitude = in.readDouble();
        v.latitude = in.readDouble();
        v.deviceId = in.readString();
        v.deviceInfo = readEnum(in, ClientPlatform.values());
        v.version = in.readInt();
        v.extra = in.readString();
        return v;
    }

    // ---- UserManager replies ----

    static void writeDetailedRecord(BasicStream out, DetailedRecord v)
    {
        out.writeInt(v.id);
        out.writeString(v.name);
        out.writeString(v.kind);
        out.writeInt(v.rank);
        out.writeString(v.tag);
        out.writeDouble(v.score);
        out.writeInt(v.level);
    }

    static void writeTaggedRecord(BasicStream out, TaggedRecord v)
    {
        out.writeInt(v.id);
        out.writeString(v.name);
        out.writeString(v.alias);
    }

    static void writeCodeText(BasicStream out, CodeText v)
    {
        out.writeInt(v.code);
        out.writeString(v.text);
    }

    static void writeDetailRecord(BasicStream out, DetailRecord v)
    {
        out.writeInt(v.code);
        out.writeString(v.title);
        out.writeString(v.subtitle);
        out.writeDouble(v.amount);
        out.writeString(v.note);
        out.writeString(v.owner);
        out.writeString(v.source);
        out.writeString(v.tag);
    }

    static void writeNewPhoneAuthCodeResult(BasicStream out, NewPhoneAuthCodeResult v)
    {
        out.writeInt(v.retCode);
        out.writeInt(v.waitSeconds);
    }

    static void writePhoneAuthChallengeResult(BasicStream out, PhoneAuthChallengeResult v)
    {
        out.writeInt(v.retCode);
        out.writeString(v.challenge);
    }

    static void writeSystemConfig(BasicStream out, SystemConfig v)
    {
        out.writeInt(v.retCode);
        writeStringPairs(out, v.items);
    }

    static void writeAccountInitResult(BasicStream out, AccountInitResult v)
    {
        out.writeInt(v.retCode);
        out.writeString(v.userId);
        out.writeBool(v.hasAuthCodeLottery);
        out.writeString(v.lotteryAuthCode);
        out.writeString(v.lotteryDefineId);
        out.writeString(v.lotteryDescUrl);
        out.writeBool(v.hasValueLottery);
        out.writeString(v.lotType);
        out.writeDouble(v.value);
        out.writeString(v.expireTime);
    }

    static void writeIdNameRecord(BasicStream out, IdNameRecord v)
    {
        out.writeInt(v.id);
        out.writeString(v.name);
    }

    // Token, UserActionResult, DeviceEventResult, DeviceInfoResult: one int (the result code), written in place.

    // ---- ExpressMgr requests ----

    static CommentDealArgs readCommentDealArgs(BasicStream in)
    {
        CommentDealArgs v = new CommentDealArgs();
        v.userId = in.readString();
        v.dealId = in.readString();
        v.serviceScore = in.readInt();
        v.creditScore = in.readInt();
        v.content = in.readString();
        return v;
    }

    static DoublePair readDoublePair(BasicStream in)
    {
        DoublePair v = new DoublePair();
        v.low = in.readDouble();
        v.high = in.readDouble();
        return v;
    }

    static IntPayload readIntPayload(BasicStream in)
    {
        IntPayload v = new IntPayload();
        v.value = in.readInt();
        return v;
    }

    static TaggedMessage readTaggedMessage(BasicStream in)
    {
        TaggedMessage v = new TaggedMessage();
        v.id = in.readInt();
        v.name = in.readString();
        return v;
    }

    static TripleStringRecord readTripleStringRecord(BasicStream in)
    {
        TripleStringRecord v = new TripleStringRecord();
        v.first = in.readString();
        v.second = in.readString();
        v.third = in.readString();
        return v;
    }

    static TextValue readTextValue(BasicStream in)
    {
        TextValue v = new TextValue();
        v.text = in.readString();
        return v;
    }

    static ContactInfo readContactInfo(BasicStream in)
    {
        ContactInfo v = new ContactInfo();
        v.title = in.readString();
        v.author = in.readString();
        v.publisher = in.readString();
        v.latitude = in.readDouble();
        v.longitude = in.readDouble();
        v.city = in.readString();
        v.code = in.readInt();
        v.street = in.readString();
        v.notes = in.readString();
        v.active = in.readBool();
        v.level = in.readInt();
        v.verified = in.readBool();
        return v;
    }

    static LabelSet readLabelSet(BasicStream in)
    {
        LabelSet v = new LabelSet();
        v.line1 = in.readString();
        v.line2 = in.readString();
        v.line3 = in.readString();
        v.line4 = in.readString();
        v.line5 = in.readString();
        return v;
    }

    static DoublePair2 readDoublePair2(BasicStream in)
    {
        DoublePair2 v = new DoublePair2();
        v.first = in.readDouble();
        v.second = in.readDouble();
        return v;
    }

    static FlaggedRangeRecord readFlaggedRangeRecord(BasicStream in)
    {
        FlaggedRangeRecord v = new FlaggedRangeRecord();
        v.name = in.readString();
        v.flag = in.readBool();
        v.start = in.readInt();
        v.end = in.readInt();
        return v;
    }

    static ResourceDesc readResourceDesc(BasicStream in)
    {
        ResourceDesc v = new ResourceDesc();
        v.id = in.readString();
        v.url = in.readString();
        v.hash = in.readString();
        v.md5 = in.readString();
        v.sourceType = readEnum(in, SourceType.values());
        v.remark = in.readString();
        return v;
    }

    static LocationInfo readLocationInfo(BasicStream in)
    {
        LocationInfo v = new LocationInfo();
        v.index = in.readInt();
        v.latitude = in.readDouble();
        v.longitude = in.readDouble();
        v.address = in.readString();
        v.description = in.readString();
        return v;
    }

    static ResourceDetail readResourceDetail(BasicStream in)
    {
        ResourceDetail v = new ResourceDetail();
        v.name = in.readString();
        v.subtitle = in.readString();
        v.label = in.readString();
        v.latitude = in.readDouble();
        v.longitude = in.readDouble();
        v.address = in.readString();
        v.level = in.readInt();
        v.phone = in.readString();
        v.email = in.readString();
        v.website = in.readString();
        return v;
    }

    static PlaceInfo readPlaceInfo(BasicStream in)
    {
        PlaceInfo v = new PlaceInfo();
        v.userId = in.readString();
        v.phoneNumber = in.readString();
        v.companyId = in.readInt();
        v.serviceType = in.readInt();
        v.address = in.readString();
        v.voiceFile = in.readString();
        v.latitude = in.readDouble();
        v.longitude = in.readDouble();
        return v;
    }

    static Annotation readAnnotation(BasicStream in)
    {
        Annotation v = new Annotation();
        v.name = in.readString();
        v.title = in.readString();
        v.count = in.readInt();
        return v;
    }

    static NamedCount readNamedCount(BasicStream in)
    {
        NamedCount v = new NamedCount();
        v.key = in.readString();
        v.label = in.readString();
        v.count = in.readInt();
        return v;
    }

    static DetailedRecord2 readDetailedRecord2(BasicStream in)
    {
        DetailedRecord2 v = new DetailedRecord2();
        v.userId = in.readString();
        v.deviceInfo = in.readString();
        v.expressIds = in.readString();
        v.amount = in.readDouble();
        v.voucherNo = in.readString();
        v.channel = in.readString();
        return v;
    }

    static CourierInfoData readCourierInfoData(BasicStream in)
    {
        CourierInfoData v = new CourierInfoData();
        v.courierName = in.readString();
        v.courierPhone = in.readString();
        v.courierStatus = in.readInt();
        v.courierRegion = in.readString();
        return v;
    }

    // ---- ExpressMgr replies ----
    // IntValue, IntValue2, IntValue3, IntValueAlt, UserIdHolderData: one int (the result code), written in place.

    static void writeComplexRecord(BasicStream out, ComplexRecord v)
    {
        out.writeInt(v.version);
        writeCompanyEntries(out, v.items);
        writeStringPairMatrix(out, v.grid);
    }

    static void writeExtendedComplexRecord(BasicStream out, ExtendedComplexRecord v)
    {
        out.writeInt(v.version);
        writeCompanyEntries(out, v.items);
        writeStringPairMatrix(out, v.grid);
        out.writeInt(v.count);
        out.writeString(v.label);
    }

    static void writeArrayRecord(BasicStream out, ArrayRecord v)
    {
        out.writeInt(v.version);
        out.writeSize(v.entries.length);
        for(Entry e : v.entries)
        {
            writeEntry(out, e.code, e.portalUrl, e.urlKeyword, e.script);
        }
        out.writeSize(v.extras.length);
        for(Extra e : v.extras)
        {
            writeEntry(out, e.code, e.portalUrl, e.urlKeyword, e.script);
        }
    }

    static void writeCompoundRecord(BasicStream out, CompoundRecord v)
    {
        out.writeInt(v.version);
        out.writeBool(v.active);
        writeStringPairs(out, v.items);
        writeStringPairMatrix(out, v.grid);
        out.writeString(v.title);
        writeMeta(out, v.meta);
    }

    static void writeCountedList(BasicStream out, CountedList v)
    {
        out.writeInt(v.count);
        writeRecordEntries(out, v.items);
    }

    static void writeNestedListRecord(BasicStream out, NestedListRecord v)
    {
        out.writeInt(v.version);
        writeStringPairs(out, v.items);
        writeStringPairMatrix(out, v.groups);
    }

    static void writeTransferBatch(BasicStream out, TransferBatch v)
    {
        out.writeInt(v.version);
        writeExpressDealInfos(out, v.items);
        out.writeStringSeq(v.names);
    }

    static void writeGroupList(BasicStream out, GroupList v)
    {
        out.writeInt(v.id);
        writeExpressSpecInfos(out, v.entries);
    }

    /** TaggedId, NamedId and CodedLabel: result code, then the new deal id. */
    static void writeCodeAndLabel(BasicStream out, int code, String label)
    {
        out.writeInt(code);
        out.writeString(label);
    }

    static void writeIntRange(BasicStream out, IntRange v)
    {
        out.writeInt(v.start);
        out.writeInt(v.end);
    }

    static void writeDetailedRecordRead(BasicStream out, DetailedRecordRead v)
    {
        out.writeInt(v.retCode);
        out.writeDouble(v.amount);
        out.writeBool(v.hasLottery);
        out.writeString(v.authCode);
        out.writeString(v.defineId);
        out.writeString(v.descUrl);
    }

    // ---- MessageManager ----

    static TextValue2 readTextValue2(BasicStream in)
    {
        TextValue2 v = new TextValue2();
        v.text = in.readString();
        return v;
    }

    static ResourceRef readResourceRef(BasicStream in)
    {
        ResourceRef v = new ResourceRef();
        v.name = in.readString();
        v.code = in.readString();
        v.key = readChatMessage(in);
        return v;
    }

    static MessageData readMessageData(BasicStream in)
    {
        MessageData v = new MessageData();
        v.message = in.readString();
        return v;
    }

    static void writeItemList(BasicStream out, ItemList v)
    {
        out.writeInt(v.version);
        out.writeBool(v.enabled);
        writeChatMessages(out, v.items);
    }

    static void writeResourceEntry(BasicStream out, ResourceEntry v)
    {
        out.writeInt(v.id);
        out.writeString(v.title);
        out.writeString(v.summary);
    }

    static void writeDeviceMsgResult(BasicStream out, DeviceMsgResult v)
    {
        out.writeInt(v.result);
        writeChatMessages(out, v.messages);
    }

    // ---- ResourceTransfer ----

    static CourierPhotoRequestData readCourierPhotoRequestData(BasicStream in)
    {
        CourierPhotoRequestData v = new CourierPhotoRequestData();
        v.photoId = in.readString();
        v.photoLocation = readEnum(in, ResourceKind.values());
        v.photoSize = in.readInt();
        return v;
    }

    static Segment readSegment(BasicStream in)
    {
        Segment v = new Segment();
        v.title = in.readString();
        v.subtitle = in.readString();
        v.width = in.readInt();
        v.height = in.readInt();
        v.depth = in.readInt();
        v.payload = in.readByteSeq();
        return v;
    }

    static EndResUpTaskRequest readEndResUpTaskRequest(BasicStream in)
    {
        EndResUpTaskRequest v = new EndResUpTaskRequest();
        v.userId = in.readString();
        v.taskId = in.readString();
        v.action = readEnum(in, protocol.ResTaskAction.values());
        return v;
    }

    static DownResRequest readDownResRequest(BasicStream in)
    {
        DownResRequest v = new DownResRequest();
        v.userId = in.readString();
        v.resourceId = in.readString();
        v.startIndex = in.readInt();
        v.endIndex = in.readInt();
        return v;
    }

    static void writePhoneAuthData(BasicStream out, PhoneAuthData v)
    {
        out.writeInt(v.authType);
        out.writeString(v.authCode);
    }

    // IdValue, EndResUpTaskResult: one int (the result code), written in place.

    static void writeDownResResult(BasicStream out, DownResResult v)
    {
        out.writeInt(v.retCode);
        out.writeByteSeq(v.data);
        out.writeInt(v.startIndex);
        out.writeInt(v.endIndex);
        out.writeInt(v.totalSize);
    }

    // ---- MOSSECallback (server -> client) ----

    static void writeIntPair(BasicStream out, int first, int second)
    {
        out.writeInt(first);
        out.writeInt(second);
    }

    static void writeAccountInfoData(BasicStream out, AccountInfoData v)
    {
        out.writeString(v.accountName);
        out.writeString(v.accountEmail);
        out.writeString(v.accountPhone);
        out.writeInt(v.accountLevel);
        out.writeString(v.accountRegion);
        out.writeString(v.accountAvatar);
        out.writeString(v.accountNickname);
        out.writeString(v.accountBio);
        out.writeString(v.accountToken);
        out.writeBool(v.accountVerified);
        out.writeBool(v.accountActive);
    }

    static void writeTextIntRecord(BasicStream out, String name, String code, int count)
    {
        out.writeString(name);
        out.writeString(code);
        out.writeInt(count);
    }
}
