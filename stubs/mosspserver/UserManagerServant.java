// Stand-in for the MOSSP backend (the real server cannot be had): "mossp.usermanager" - phone verification by
// SMS-style auth codes (printed to standard output in place of an SMS gateway), accounts, login vouchers,
// device reports, couriers' details and photos, the lottery and the system configuration.
package mosspserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import IceInternal.BasicStream;

import app.deal.ice.AccountInitRequest;
import app.deal.ice.AccountInitResult;
import app.deal.ice.CodeText;
import app.deal.ice.DetailRecord;
import app.deal.ice.DetailedRecord;
import app.deal.ice.DeviceEventRequest;
import app.deal.ice.DeviceInfoRequest;
import app.deal.ice.IdNameRecord;
import app.deal.ice.LoginRequest;
import app.deal.ice.NameValue;
import app.deal.ice.NamedRefRecord;
import app.deal.ice.NewPhoneAuthCodeRequest;
import app.deal.ice.NewPhoneAuthCodeResult;
import app.deal.ice.PhoneAuthChallengeResult;
import app.deal.ice.RecommendRequest;
import app.deal.ice.StringPair;
import app.deal.ice.StringPairMessage;
import app.deal.ice.SystemConfig;
import app.deal.ice.TaggedRecord;
import app.deal.ice.TripleText;
import app.deal.ice.UserActionRequest;

/**
 * Result codes: 0 ok; 311 the phone has reached its account limit; 401/402 not logged in / logged in as
 * another user; 403 unknown router token; 404 unknown account or courier; 405 phone does not match the
 * account; 406 bad signature (sign or deviceId is not md5(...+ challenge)) or no challenge asked;
 * 501 malformed phone; 508 wrong auth code; 509 auth code expired; 510 a code was sent less than
 * authCodeWaitSeconds ago; 601 no such lottery chance; 602 lottery chance already used; 603 prizes all gone.
 */
final class UserManagerServant extends ServantBase
{
    private final SecureRandom _random = new SecureRandom();

    UserManagerServant(MosspServer server)
    {
        super(server, "::Ice::Object", "::MOSSP::UserManager");
    }

    @Override
    boolean dispatch(String op, BasicStream in, BasicStream out, Ice.Current current)
    {
        synchronized(state)
        {
            if(op.equals("applyPhoneAuthChallengeCode"))
            {
                String phone = Wire.readPhoneAuthChallengeRequest(in).phone;
                PhoneAuthChallengeResult r = new PhoneAuthChallengeResult();
                r.challenge = "";
                if(!phone.matches("1\\d{10}"))
                {
                    r.retCode = 501;
                }
                else
                {
                    r.challenge = Long.toHexString(_random.nextLong());
                    state.phoneChallenges.put(phone, r.challenge);
                }
                Wire.writePhoneAuthChallengeResult(out, r);
            }
            else if(op.equals("newApplyPhoneNumAuthCode"))
            {
                Wire.writeNewPhoneAuthCodeResult(out, applyAuthCode(Wire.readNewPhoneAuthCodeRequest(in)));
            }
            else if(op.equals("userAccountInitV1"))
            {
                Wire.writeAccountInitResult(out, accountInit(Wire.readAccountInitRequest(in)));
            }
            else if(op.equals("applyLoginChallengeCode"))
            {
                NameValue r = Wire.readNameValue(in);
                CodeText reply = new CodeText();
                reply.text = "";
                if(!state.accounts.containsKey(r.text))
                {
                    reply.code = 404;
                }
                else
                {
                    reply.text = Long.toHexString(_random.nextLong());
                    state.loginChallenges.put(r.text, reply.text);
                }
                Wire.writeCodeText(out, reply);
            }
            else if(op.equals("userLoginV2"))
            {
                Wire.writeIdNameRecord(out, login(Wire.readLoginRequest(in)));
            }
            else if(op.equals("uploadDeviceInfoV1"))
            {
                DeviceInfoRequest r = Wire.readDeviceInfoRequest(in);
                state.reports.add("device " + r.deviceId + " " + r.model + " " + r.clientRole + " " + r.clientPlatform + " " + r.osVersion
                                  + " " + r.screenSize + " @" + r.latitude + "," + r.longitude + " v" + r.versionCode + " #" + r.sendCount);
                out.writeInt(r.deviceId.length() == 0 ? 501 : 0);
            }
            else if(op.equals("uploadDeviceEvent"))
            {
                DeviceEventRequest r = Wire.readDeviceEventRequest(in);
                state.reports.add("event " + r.eventType + " " + r.eventData);
                out.writeInt(0);
            }
            else if(op.equals("updateUserAction"))
            {
                UserActionRequest r = Wire.readUserActionRequest(in);
                int code = checkUser(current, r.userId);
                if(code == 0)
                {
                    state.reports.add("action " + r.userId + " " + r.addressApi + r.addCourierApi);
                }
                out.writeInt(code);
            }
            else if(op.equals("recommendUser"))
            {
                RecommendRequest r = Wire.readRecommendRequest(in);
                // name = the recommending user, description = the phone number recommended to.
                int code = checkUser(current, r.name);
                if(code == 0 && !r.description.matches("1\\d{10}"))
                {
                    code = 501;
                }
                if(code == 0)
                {
                    state.reports.add("recommend " + r.kind + " " + r.name + " " + r.code + " " + r.description);
                }
                out.writeInt(code);
            }
            else if(op.equals("getCourierInfo"))
            {
                Wire.writeDetailedRecord(out, courierInfo(current, Wire.readStringPairMessage(in)));
            }
            else if(op.equals("getCourierPhoto"))
            {
                Wire.writeTaggedRecord(out, courierPhoto(current, Wire.readNamedRefRecord(in)));
            }
            else if(op.equals("lottery"))
            {
                Wire.writeDetailRecord(out, lottery(current, Wire.readTripleText(in)));
            }
            else if(op.equals("querySystemConfig"))
            {
                SystemConfig r = new SystemConfig();
                List<StringPair> items = new ArrayList<StringPair>();
                for(Map.Entry<String, String> e : state.config.entrySet())
                {
                    StringPair p = new StringPair();
                    p.first = e.getKey();
                    p.second = e.getValue();
                    items.add(p);
                }
                r.items = items.toArray(new StringPair[0]);
                Wire.writeSystemConfig(out, r);
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    private int accountCount(String phone)
    {
        int n = 0;
        for(State.Account a : state.accounts.values())
        {
            if(a.phone.equals(phone))
            {
                ++n;
            }
        }
        return n;
    }

    private NewPhoneAuthCodeResult applyAuthCode(NewPhoneAuthCodeRequest r)
    {
        NewPhoneAuthCodeResult reply = new NewPhoneAuthCodeResult();
        // A challenge is good for one request.
        String challenge = state.phoneChallenges.remove(r.phone);
        long now = System.currentTimeMillis();
        State.AuthCode last = state.authCodes.get(r.phone);
        if(challenge == null || !r.sign.equals(md5(r.phone + challenge)))
        {
            reply.retCode = 406;
        }
        else if(accountCount(r.phone) >= state.accountsPerPhone)
        {
            reply.retCode = 311;
        }
        else if(last != null && now - last.issuedAt < server.authCodeWaitSeconds * 1000L)
        {
            reply.retCode = 510;
            reply.waitSeconds = (int)((last.issuedAt + server.authCodeWaitSeconds * 1000L - now + 999) / 1000);
        }
        else
        {
            State.AuthCode c = new State.AuthCode();
            c.code = String.format("%06d", _random.nextInt(1000000));
            c.issuedAt = now;
            c.expiresAt = now + server.authCodeLifetimeMillis;
            state.authCodes.put(r.phone, c);
            reply.waitSeconds = server.authCodeWaitSeconds;
            // The stand-in for the SMS gateway.
            System.out.println("[mosspserver] SMS to " + r.phone + ": " + c.code);
        }
        return reply;
    }

    private AccountInitResult accountInit(AccountInitRequest r)
    {
        AccountInitResult reply = new AccountInitResult();
        reply.userId = "";
        reply.lotteryAuthCode = "";
        reply.lotteryDefineId = "";
        reply.lotteryDescUrl = "";
        reply.lotType = "";
        reply.expireTime = "";
        State.AuthCode c = state.authCodes.get(r.account);
        if(!state.routerTokens.contains(r.token))
        {
            reply.retCode = 403;
        }
        else if(c == null || !c.code.equals(r.code))
        {
            reply.retCode = 508;
        }
        else if(System.currentTimeMillis() >= c.expiresAt)
        {
            reply.retCode = 509;
        }
        else if(accountCount(r.account) >= state.accountsPerPhone)
        {
            reply.retCode = 311;
        }
        else
        {
            state.authCodes.remove(r.account);
            State.Account a = new State.Account();
            a.userId = String.valueOf(state.nextUserId++);
            a.phone = r.account;
            a.deviceId = r.deviceId;
            a.city = r.cityName;
            state.accounts.put(a.userId, a);
            reply.userId = a.userId;
            System.out.println("[mosspserver] account " + a.userId + " for " + a.phone);
            // A new account gets one draw of the seed's "account" lottery.
            State.Lottery lottery = state.lottery("account");
            if(lottery != null)
            {
                reply.hasAuthCodeLottery = true;
                reply.lotteryAuthCode = grantLottery(state, a.userId, lottery);
                reply.lotteryDefineId = lottery.defineId;
                reply.lotteryDescUrl = lottery.descUrl;
            }
        }
        return reply;
    }

    private IdNameRecord login(LoginRequest r)
    {
        IdNameRecord reply = new IdNameRecord();
        reply.name = "";
        State.Account a = state.accounts.get(r.account);
        // A login challenge is good for one login.
        String challenge = state.loginChallenges.remove(r.account);
        if(a == null)
        {
            reply.id = 404;
        }
        else if(!a.phone.equals(r.password))
        {
            reply.id = 405;
        }
        else if(challenge == null || !r.deviceId.equals(md5(r.account + challenge)))
        {
            reply.id = 406;
        }
        else
        {
            reply.name = UUID.randomUUID().toString();
            state.loginVouchers.put(reply.name, a.userId);
        }
        return reply;
    }

    private DetailedRecord courierInfo(Ice.Current current, StringPairMessage r)
    {
        DetailedRecord reply = new DetailedRecord();
        reply.name = "";
        reply.kind = "";
        reply.tag = "";
        State.Courier c = state.courier(r.second);
        reply.id = checkUser(current, r.first);
        if(reply.id == 0 && c == null)
        {
            reply.id = 404;
        }
        if(reply.id == 0)
        {
            reply.name = c.name;
            reply.kind = c.phone;
            // As the client keeps them (BusinessSession.getCourierInfo -> MainApplication.fetchedCourier -> the
            // favourite courier row): rank = the courier's company id, tag = the company's name, level = the
            // courier's user id.
            reply.rank = c.companyId;
            reply.tag = state.company(c.companyId).name;
            reply.score = c.score;
            reply.level = Integer.parseInt(c.userId);
        }
        return reply;
    }

    private TaggedRecord courierPhoto(Ice.Current current, NamedRefRecord r)
    {
        TaggedRecord reply = new TaggedRecord();
        reply.name = "";
        reply.alias = "";
        State.Courier c = state.courier(r.code);
        reply.id = checkUser(current, r.name);
        if(reply.id == 0 && c == null)
        {
            reply.id = 404;
        }
        if(reply.id == 0)
        {
            // The photo is a plain placeholder: one solid colour per courier, kept as a resource for downRes.
            String resourceId = "photo-" + c.id + "-" + r.ref.ordinal();
            if(!state.resources.containsKey(resourceId))
            {
                state.resources.put(resourceId, placeholder(new Color(Color.HSBtoRGB((c.id.hashCode() & 0xff) / 255f, 0.5f, 0.8f))));
            }
            reply.name = resourceId;
            reply.alias = c.name;
        }
        return reply;
    }

    /** The client's signature (its util.Md5Util): MD5 of the text's bytes as 32 upper-case hex digits. */
    static String md5(String text)
    {
        try
        {
            StringBuilder sb = new StringBuilder();
            for(byte b : MessageDigest.getInstance("MD5").digest(text.getBytes()))
            {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        }
        catch(NoSuchAlgorithmException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    /** One draw of a lottery for a user: the auth code the lottery op takes. */
    static String grantLottery(State state, String userId, State.Lottery lottery)
    {
        State.LotteryChance chance = new State.LotteryChance();
        chance.userId = userId;
        chance.defineId = lottery.defineId;
        String authCode = UUID.randomUUID().toString();
        state.lotteryChances.put(authCode, chance);
        return authCode;
    }

    /**
     * A solid-colour 96x96 PNG, stored without compression (about 27 KB, like a small camera photo), so the
     * client fetches it in several of its 10 KB ranges.
     */
    private static byte[] placeholder(Color color)
    {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for(int y = 0; y < 96; ++y)
        {
            for(int x = 0; x < 96; ++x)
            {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try
        {
            ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(1.0f);
            ImageOutputStream out = ImageIO.createImageOutputStream(bytes);
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
            out.close();
            writer.dispose();
        }
        catch(IOException ex)
        {
            throw new IllegalStateException(ex);
        }
        return bytes.toByteArray();
    }

    private DetailRecord lottery(Ice.Current current, TripleText r)
    {
        DetailRecord reply = new DetailRecord();
        reply.title = "";
        reply.subtitle = "";
        reply.note = "";
        reply.owner = "";
        reply.source = "";
        reply.tag = "";
        reply.code = checkUser(current, r.first);
        if(reply.code != 0)
        {
            return reply;
        }
        State.LotteryChance chance = state.lotteryChances.get(r.second);
        if(chance == null || !chance.userId.equals(r.first) || !chance.defineId.equals(r.third))
        {
            reply.code = 601;
            return reply;
        }
        if(chance.used)
        {
            reply.code = 602;
            return reply;
        }
        // Draws one of the prizes left, each piece as likely as any other.
        int total = 0;
        for(State.Prize p : state.prizes)
        {
            total += p.defineId.equals(r.third) ? p.left : 0;
        }
        if(total == 0)
        {
            reply.code = 603;
            return reply;
        }
        int pick = _random.nextInt(total);
        State.Prize prize = null;
        for(State.Prize p : state.prizes)
        {
            if(p.defineId.equals(r.third))
            {
                pick -= p.left;
                if(pick < 0)
                {
                    prize = p;
                    break;
                }
            }
        }
        prize.left--;
        chance.used = true;
        State.Voucher v = new State.Voucher();
        v.no = "V" + String.format("%09d", _random.nextInt(1000000000));
        v.userId = r.first;
        v.defineId = prize.defineId;
        v.type = prize.type;
        v.amount = prize.amount;
        v.expiresAt = System.currentTimeMillis() + (server.voucherValidMillis >= 0 ? server.voucherValidMillis : prize.validDays * 24L * 3600 * 1000);
        v.useLimit = prize.useLimit;
        state.vouchers.add(v);
        System.out.println("[mosspserver] lottery: " + r.first + " won " + v.amount + " (type " + v.type + "), voucher " + v.no);
        reply.title = v.type;
        reply.subtitle = v.no;
        reply.amount = v.amount;
        reply.note = State.format(v.expiresAt);
        reply.owner = v.userId;
        reply.source = v.defineId;
        return reply;
    }
}
