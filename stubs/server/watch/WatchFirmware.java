package watch;

import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.utils.ClassCRC;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Replaces the firmware of the sports watch that the app pairs with (a device, not part of the
 * app). It answers each command the app writes with the reply frame the app's parsers read: the
 * 256-byte UART frames (head A5 op 02 00, then the CRC of the payload and the payload, as
 * HYProtoCfg.packageCommand builds them), the flash commands (read, write, erase, ephemeris
 * state, daily data, workouts, areas, dials, train plans, tracks, GPS firmware) and the nRF link
 * commands. It keeps what it is sent (time, personal info, sport settings, weather, messages, and
 * every flash write: train plans, dials, ephemeris, tracks, GPS firmware) and hands over the
 * workouts and resting heart rates it holds, with a statistics block per day, when the app syncs
 * them.
 */
public class WatchFirmware {
    static final UUID NRF_SERVICE = UUID.fromString("68680001-0000-5049-484e-4b3201000000");
    static final UUID NRF_CONFIG = UUID.fromString("68680002-0000-5049-484e-4b3201000000");
    static final UUID NRF_CONTROL = UUID.fromString("68680003-0000-5049-484e-4b3201000000");
    static final UUID APOLLO_SERVICE = UUID.fromString("68680001-0000-5049-484e-4b3202000000");
    static final UUID UART = UUID.fromString("68680002-0000-5049-484e-4b3202000000");
    static final UUID FLASH = UUID.fromString("68680003-0000-5049-484e-4b3202000000");
    static final UUID SENSOR = UUID.fromString("68680004-0000-5049-484e-4b3202000000");

    /** Model string of the version reply; the app shows it as COSMO6. */
    public static final String MODEL = "HY100";
    private static final int FRAME = 256;
    private static final int DAY_STATS_SIZE = 868;

    // Memory map of the watch's flash.
    private static final int DAY_AREA = 0x00100000;
    private static final int DAY_SLOT = 0x400;
    private static final int RECORD_AREAS = 0x00200000;
    private static final int RECORD_AREA_SIZE = 0x10000;
    private static final int PLAN_AREA = 0x00600000;
    private static final int PLAN_SIZE = 0x8000;
    private static final int RESULT_AREA = 0x00608000;
    private static final int RESULT_SIZE = 0x2000;
    private static final int TRACK_AREA = 0x00610000;
    private static final int TRACK_HEADER_SIZE = 0x1000;
    /** Where the app writes the GPS chip's firmware. */
    public static final int GPS_FIRMWARE_AREA = 0x00400000;
    public static final int ASTRO_AREA = 0x00680000;
    /** GPS type of the ephemeris the watch asks for: 1, GPS alone (offline file only). */
    private static final int GNSS_GPS = 1;
    /** Version of the GPS chip's firmware, as the GPS version query answers it. */
    public static final int GPS_VERSION = 1;
    private static final int RESOURCE_AREA = 0x00800000;
    private static final int RESOURCE_SIZE = 0x100000;
    public static final int DIAL_AREA = 0x00900000;
    public static final int DIAL_SIZE = 0x80000;
    private static final int DIALS = 5;

    /** A notification the watch sends on one of its characteristics. */
    static final class Reply {
        final UUID characteristic;
        final byte[] value;

        Reply(UUID characteristic, byte[] value) {
            this.characteristic = characteristic;
            this.value = value;
        }
    }

    private static final class Workout {
        final int type;
        final Calendar start;
        final int seconds;
        final int steps;
        final int distance;
        final int calories;
        final int avgHeart;
        final int maxHeart;

        Workout(int type, Calendar start, int seconds, int steps, int distance, int calories, int avgHeart, int maxHeart) {
            this.type = type;
            this.start = start;
            this.seconds = seconds;
            this.steps = steps;
            this.distance = distance;
            this.calories = calories;
            this.avgHeart = avgHeart;
            this.maxHeart = maxHeart;
        }
    }

    /** Flash in 4 KiB pages; a byte never written or erased reads 0xFF. */
    private final Map<Integer, byte[]> pages = new HashMap<>();
    /** Workouts by day (yymmdd), each day in start order. */
    private final TreeMap<Integer, List<Workout>> days = new TreeMap<>();
    /** Statistics slot of each day, in the order the days were first recorded. */
    private final Map<Integer, Integer> daySlots = new LinkedHashMap<>();
    /** Resting heart rate of each hour by day (yymmdd); 0xFF where none was measured. */
    private final Map<Integer, byte[]> restingHeart = new HashMap<>();
    /** Last payload of each UART write command (time, weather, personal info, settings, message). */
    private final Map<Integer, byte[]> kept = new HashMap<>();
    private final ByteArrayOutputStream uartFrame = new ByteArrayOutputStream();

    /** gender, age, height, weight, step length, VO2max(2), threshold speed(2), threshold HR, five zones. */
    private byte[] personalInfo = {1, 30, (byte) 175, 70, 75, 41, 0, (byte) 255, 0, (byte) 184,
            99, 118, 118, (byte) 137, (byte) 137, (byte) 156, (byte) 156, (byte) 175, (byte) 175, (byte) 194};
    private byte[] sportSettings = new byte[92];
    /** Pace, stride and GPS calibration; 0xFF marks a value the watch has not calibrated. */
    private final byte[] calibration = filled(26);
    /** Id of the face in each slot: a face file begins with its id, 16 bits, low byte first. */
    private final int[] dialIndexes = {0, 1, 2, 3, 4};
    private final int[] dialVersions = {1, 0, 0, 0, 0};
    private final boolean[] dialValid = {true, false, false, false, false};
    /** Whether the app has written the offline ephemeris and said so (0x26) since the watch started. */
    private boolean ephemeris;
    /** Whether the watch rings, as find watch asks. */
    private boolean ringing;
    private int planReminder;
    private int planSwitch;
    private int tracks;
    /**
     * Count of flash writes and erases, the last field of their replies: two replies in a row are
     * never equal (the app drops a flash notification equal to the one before it).
     */
    private int flashOperations;

    /**
     * Adds a workout the watch recorded. type is the watch's sport code for the summary layout that
     * run (161), walk (162), marathon (163), indoor run (165), trail run (166) and hike (167) share.
     */
    public synchronized void addWorkout(int type, Calendar start, int seconds, int steps, int distance, int calories,
                                        int avgHeart, int maxHeart) {
        Calendar copy = (Calendar) start.clone();
        int day = dayKey(copy);
        List<Workout> list = day(day);
        int at = 0;
        while (at < list.size() && !list.get(at).start.after(copy)) {
            at++;
        }
        list.add(at, new Workout(type, copy, seconds, steps, distance, calories, avgHeart, maxHeart));
        writeDayStats(day);
    }

    /** Adds a resting heart rate (beats per minute) the watch measured in the hour of time. */
    public synchronized void addRestingHeartRate(Calendar time, int bpm) {
        int day = dayKey(time);
        day(day);
        if (!restingHeart.containsKey(day)) {
            restingHeart.put(day, filled(24));
        }
        restingHeart.get(day)[time.get(Calendar.HOUR_OF_DAY)] = (byte) bpm;
        writeDayStats(day);
    }

    /** The workouts of a day (yymmdd), a day the watch records from then on. */
    private List<Workout> day(int day) {
        List<Workout> list = days.get(day);
        if (list == null) {
            list = new ArrayList<>();
            days.put(day, list);
            daySlots.put(day, daySlots.size());
        }
        return list;
    }

    /** The payload last written with UART command op (0x36 time, 0x37 weather, 0x39, 0x3B, 0x3D). */
    public synchronized byte[] kept(int op) {
        return kept.get(op);
    }

    /** Bytes of the watch's flash, as a flash read returns them. */
    public synchronized byte[] read(int address, int size) {
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            byte[] page = pages.get((address + i) >>> 12);
            out[i] = page == null ? (byte) 0xFF : page[(address + i) & 0xFFF];
        }
        return out;
    }

    /** Whether the watch holds the ephemeris the app wrote and said it had written. */
    public synchronized boolean hasEphemeris() {
        return ephemeris;
    }

    /** Whether the watch rings, as the app's find watch asked. */
    public synchronized boolean ringing() {
        return ringing;
    }

    /** A new link starts with an empty UART frame. */
    synchronized void linkUp() {
        uartFrame.reset();
    }

    /** What the watch sends back for value written to characteristic, or null when it sends nothing. */
    synchronized Reply receive(UUID characteristic, byte[] value) {
        if (value == null || value.length == 0) {
            return null;
        }
        byte[] reply = null;
        if (UART.equals(characteristic)) {
            uartFrame.write(value, 0, value.length);
            if (uartFrame.size() >= FRAME) {
                byte[] frame = Arrays.copyOf(uartFrame.toByteArray(), FRAME);
                uartFrame.reset();
                reply = (frame[0] & 0xFF) == 0xA5 ? uart(frame) : null;
            }
        } else if (FLASH.equals(characteristic)) {
            reply = flash(value);
        } else if (SENSOR.equals(characteristic) && value.length >= 3) {
            // cmd, sensor, switch: answered with the command's reply code and result 1 (done).
            reply = new byte[]{(byte) (value[0] | 0x80), value[1], value[2], 1};
        } else if (NRF_CONFIG.equals(characteristic)) {
            reply = nrfConfig(value);
        } else if (NRF_CONTROL.equals(characteristic)) {
            reply = nrfControl(value);
        }
        return reply == null ? null : new Reply(characteristic, reply);
    }

    // ------------------------------------------------------------------ UART

    private byte[] uart(byte[] frame) {
        int op = frame[1] & 0xFF;
        switch (op) {
            case 0x11:
                return version();
            case 0x38:
                return HYProtoCfg.packageCommand(head(0xB8), Arrays.copyOf(personalInfo, 20));
            case 0x3A:
                return HYProtoCfg.packageCommand(head(0xBA), sportSettings);
            case 0x73:
                return HYProtoCfg.packageCommand(head(0xF3), calibration);
            case 0x36:
            case 0x37:
            case 0x39:
            case 0x3B:
            case 0x3D: {
                byte[] payload = payload(frame);
                if (payload != null) {
                    kept.put(op, payload);
                    if (op == 0x39 && payload.length >= 20) {
                        personalInfo = payload;
                    } else if (op == 0x3B && payload.length == sportSettings.length) {
                        sportSettings = payload;
                    }
                }
                // Result 0 takes the frame; 1 refuses a frame whose CRC matches no payload.
                return HYProtoCfg.packageCommand(head(op | 0x80), new byte[]{(byte) (payload == null ? 1 : 0)});
            }
            default:
                return null;
        }
    }

    /**
     * The payload of a command frame: the longest run of bytes after the CRC whose CRC is the one
     * the frame carries (the frame is padded with zeros to 256 bytes), or null when none is.
     */
    private static byte[] payload(byte[] frame) {
        int crc = le(frame, 4);
        for (int length = FRAME - 8; length >= 0; length--) {
            byte[] data = Arrays.copyOfRange(frame, 8, 8 + length);
            if (ClassCRC.partialCrc(data) == crc) {
                return data;
            }
        }
        return null;
    }

    /** Bootloader, application, algorithm and board versions, model, protocol 2, sport settings, navigation and GPS upgrade supported (byte 34 bits 0, 1 and 3). */
    private static byte[] version() {
        byte[] frame = new byte[FRAME];
        System.arraycopy(head(0x91), 0, frame, 0, 4);
        putInt(frame, 4, 0x01000001);
        putInt(frame, 8, 0x02010003);
        putInt(frame, 12, 0x01000001);
        putInt(frame, 16, 0x01000000);
        byte[] model = MODEL.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(model, 0, frame, 28, model.length);
        frame[33] = 2;
        frame[34] = 0x0B;
        return frame;
    }

    private static byte[] head(int op) {
        return new byte[]{(byte) 0xA5, (byte) op, 0x02, 0x00};
    }

    // ------------------------------------------------------------------ flash commands

    private byte[] flash(byte[] c) {
        int op = c[0] & 0xFF;
        switch (op) {
            case 0x01: {
                int size = le(c, 13);
                byte[] data = read(le(c, 9), size);
                byte[] reply = new byte[17 + size];
                reply[0] = (byte) 0x81;
                putInt(reply, 1, ClassCRC.partialCrc(data));
                // read tag, address and size as asked
                System.arraycopy(c, 5, reply, 5, 12);
                System.arraycopy(data, 0, reply, 17, size);
                return reply;
            }
            case 0x02: {
                int address = le(c, 9);
                int size = le(c, 13);
                byte[] data = Arrays.copyOfRange(c, 17, 17 + size);
                boolean good = ClassCRC.partialCrc(data) == le(c, 1);
                if (good) {
                    write(address, data);
                }
                return areaReply(0x82, le(c, 5), good ? 0 : 1, address, size, ++flashOperations);
            }
            case 0x03: {
                int address = le(c, 5);
                int size = le(c, 9);
                byte[] erased = new byte[size];
                Arrays.fill(erased, (byte) 0xFF);
                write(address, erased);
                return areaReply(0x83, le(c, 1), 0, address, size, ++flashOperations);
            }
            case 0x04: {
                // A set bit is an ephemeris the watch holds: the offline one (bit 0) once the app
                // has written it and said so (0x26); the online one (bit 1) is never asked for, the
                // watch being GPS alone.
                byte[] reply = new byte[7];
                reply[0] = (byte) 0x84;
                reply[1] = (byte) (ephemeris ? 0x03 : 0x02);
                putInt(reply, 2, ASTRO_AREA);
                reply[6] = GNSS_GPS;
                return reply;
            }
            case 0x05:
                return c.length >= 5 ? dailyData(dayKey(c[1], c[2], c[3]), c[4] & 0xFF) : null;
            case 0x06:
                return c.length >= 5 ? workout(dayKey(c[1], c[2], c[3]), c[4] & 0xFF) : null;
            case 0x07: {
                byte[] reply = new byte[1 + 24 * 4];
                reply[0] = (byte) 0x87;
                for (int i = 0; i < 12; i++) {
                    putInt(reply, 1 + i * 8, RECORD_AREAS + i * RECORD_AREA_SIZE);
                    putInt(reply, 5 + i * 8, RECORD_AREAS + (i + 1) * RECORD_AREA_SIZE - 1);
                }
                return reply;
            }
            case 0x0B: {
                byte[] reply = new byte[17];
                reply[0] = (byte) 0x8B;
                putInt(reply, 1, 1);
                putInt(reply, 5, tracks + 1);
                putInt(reply, 9, TRACK_AREA);
                putInt(reply, 13, TRACK_AREA + TRACK_HEADER_SIZE);
                return reply;
            }
            case 0x0C:
                write(TRACK_AREA, Arrays.copyOfRange(c, 1, c.length));
                tracks++;
                return new byte[]{(byte) 0x8C, 1};
            case 0x0D: {
                // md5, uuid, name, hint time, start and end date as the plan was written
                byte[] plan = read(PLAN_AREA, 92);
                byte[] reply = new byte[0x4A];
                reply[0] = (byte) 0x8D;
                System.arraycopy(plan, 0, reply, 1, 64);
                System.arraycopy(plan, 86, reply, 0x41, 6);
                reply[0x47] = (byte) planReminder;
                reply[0x48] = plan[84];
                reply[0x49] = plan[85];
                return reply;
            }
            case 0x11:
                return areaReply(0x91, PLAN_AREA);
            case 0x12: {
                byte[] reply = new byte[0x41];
                reply[0] = (byte) 0x92;
                System.arraycopy(read(RESULT_AREA, 64), 0, reply, 1, 64);
                return reply;
            }
            case 0x13: {
                // Results complete (1); the watch has recorded no training days after the plan's header.
                byte[] reply = new byte[17];
                reply[0] = (byte) 0x93;
                putInt(reply, 1, 1);
                putInt(reply, 5, RESULT_AREA + 64);
                return reply;
            }
            case 0x15:
                if (c.length >= 3) {
                    planReminder = c[1] & 0xFF;
                    planSwitch = c[2] & 0xFF;
                }
                return new byte[]{(byte) 0x95, (byte) planReminder, (byte) planSwitch};
            case 0x16:
                return areaReply(0x96, PLAN_AREA, PLAN_SIZE);
            case 0x17:
                return areaReply(0x97, RESULT_AREA, RESULT_SIZE);
            case 0x2B:
            case 0x2C:
                return dials(op | 0x80);
            case 0x2D:
                if (c.length >= 2 && (c[1] & 0xFF) < DIALS) {
                    int slot = c[1] & 0xFF;
                    dialValid[slot] = true;
                    dialVersions[slot]++;
                    dialIndexes[slot] = le(Arrays.copyOf(read(DIAL_AREA + slot * DIAL_SIZE, 2), 4), 0);
                }
                return new byte[]{(byte) 0xAD};
            case 0x31:
                return areaReply(0xB1, GPS_VERSION);
            case 0x32:
                // GPS firmware update started: the app writes the firmware into flash next.
                return new byte[]{(byte) 0xB2};
            case 0x33:
                // GPS firmware update ended: installed (1).
                return new byte[]{(byte) 0xB3, 1};
            case 0x2F: {
                byte[] reply = new byte[11];
                reply[0] = (byte) 0xAF;
                reply[1] = 1;
                putInt(reply, 3, RESOURCE_AREA);
                putInt(reply, 7, RESOURCE_SIZE);
                return reply;
            }
            default:
                // 0x21..0x2A: firmware update steps, each taken with result 0.
                return op >= 0x21 && op <= 0x2A ? new byte[]{(byte) (op | 0x80), 0} : null;
        }
    }

    private void write(int address, byte[] data) {
        for (int i = 0; i < data.length; i++) {
            int at = address + i;
            byte[] page = pages.get(at >>> 12);
            if (page == null) {
                page = filled(4096);
                pages.put(at >>> 12, page);
            }
            page[at & 0xFFF] = data[i];
        }
    }

    /** Reply code followed by 32-bit values, low byte first. */
    private static byte[] areaReply(int code, int... values) {
        byte[] reply = new byte[1 + values.length * 4];
        reply[0] = (byte) code;
        for (int i = 0; i < values.length; i++) {
            putInt(reply, 1 + i * 4, values[i]);
        }
        return reply;
    }

    /** Five dial slots: index (the face's id), address, version, valid (-1: an empty slot), name. */
    private byte[] dials(int code) {
        byte[] reply = new byte[1 + DIALS * 34];
        reply[0] = (byte) code;
        for (int i = 0; i < DIALS; i++) {
            int at = 1 + i * 34;
            reply[at] = (byte) dialIndexes[i];
            reply[at + 1] = (byte) (dialIndexes[i] >> 8);
            putInt(reply, at + 2, DIAL_AREA + i * DIAL_SIZE);
            putInt(reply, at + 6, dialVersions[i]);
            putInt(reply, at + 10, dialValid[i] ? 1 : -1);
            byte[] name = ("DIAL" + (i + 1)).getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(name, 0, reply, at + 14, name.length);
        }
        return reply;
    }

    // ------------------------------------------------------------------ workouts

    /**
     * Today's totals and resting heart rate (the last one measured), and each day from the asked
     * one on that holds workouts or heart rates: date, how many workouts from the asked index on
     * (all of them on later days), and where its statistics are.
     */
    private byte[] dailyData(int fromDay, int fromIndex) {
        Map<Integer, List<Workout>> held = days.tailMap(fromDay, true);
        byte[] reply = new byte[32 + 12 * held.size()];
        reply[0] = (byte) 0x85;
        List<Workout> today = days.get(dayKey(Calendar.getInstance()));
        if (today != null) {
            for (Workout w : today) {
                putInt(reply, 1, le(reply, 1) + w.steps);
                putInt(reply, 5, le(reply, 5) + w.calories);
                putInt(reply, 9, le(reply, 9) + w.distance);
            }
        }
        byte[] heart = restingHeart.get(dayKey(Calendar.getInstance()));
        for (int hour = 0; heart != null && hour < 24; hour++) {
            if (heart[hour] != (byte) 0xFF) {
                reply[18] = heart[hour];
            }
        }
        reply[31] = (byte) held.size();
        int at = 32;
        for (Map.Entry<Integer, List<Workout>> day : held.entrySet()) {
            int key = day.getKey();
            int count = key == fromDay ? Math.max(0, day.getValue().size() - fromIndex) : day.getValue().size();
            reply[at] = (byte) (key / 10000);
            reply[at + 1] = (byte) (key / 100 % 100);
            reply[at + 2] = (byte) (key % 100);
            reply[at + 3] = (byte) count;
            putInt(reply, at + 4, DAY_AREA + daySlots.get(key) * DAY_SLOT);
            putInt(reply, at + 8, DAY_STATS_SIZE);
            at += 12;
        }
        return reply;
    }

    /** The summary of a day's workout by its index, or type 2 (no more workouts that day). */
    private byte[] workout(int day, int index) {
        List<Workout> list = days.get(day);
        if (list == null || index >= list.size()) {
            return new byte[]{(byte) 0x86, 2, (byte) index};
        }
        Workout w = list.get(index);
        Calendar end = (Calendar) w.start.clone();
        end.add(Calendar.SECOND, w.seconds);
        byte[] reply = new byte[165];
        reply[0] = (byte) 0x86;
        reply[1] = (byte) w.type;
        reply[2] = (byte) index;
        putTime(reply, 3, w.start);
        putTime(reply, 9, end);
        putInt(reply, 17, w.seconds);
        // 21..116: the 12 detail areas, start and end, left empty: a summary only.
        putInt(reply, 117, w.steps);
        putInt(reply, 121, w.distance);
        putInt(reply, 125, w.calories);
        reply[133] = (byte) w.avgHeart;
        reply[134] = (byte) w.maxHeart;
        return reply;
    }

    /**
     * The day's statistics block in flash: date, slot, hourly common and sport steps, energy and
     * distance (each hour holding the day's running total, as the app reads them: a workout counts
     * from its start hour on), then the hourly resting heart rates, and temperature, pressure,
     * VO2max and threshold values, none measured (all bits set).
     */
    private void writeDayStats(int day) {
        byte[] block = new byte[DAY_STATS_SIZE];
        block[0] = (byte) (day % 100);
        block[1] = (byte) (day / 100 % 100);
        block[2] = (byte) (day / 10000);
        block[3] = (byte) (int) daySlots.get(day);
        for (Workout w : days.get(day)) {
            for (int hour = w.start.get(Calendar.HOUR_OF_DAY) * 4; hour < 96; hour += 4) {
                putInt(block, 4 + 3 * 96 + hour, le(block, 4 + 3 * 96 + hour) + w.steps);
                putInt(block, 4 + 4 * 96 + hour, le(block, 4 + 4 * 96 + hour) + w.calories);
                putInt(block, 4 + 5 * 96 + hour, le(block, 4 + 5 * 96 + hour) + w.distance);
            }
        }
        Arrays.fill(block, 4 + 6 * 96, DAY_STATS_SIZE, (byte) 0xFF);
        if (restingHeart.containsKey(day)) {
            System.arraycopy(restingHeart.get(day), 0, block, 4 + 6 * 96, 24);
        }
        write(DAY_AREA + daySlots.get(day) * DAY_SLOT, block);
    }

    // ------------------------------------------------------------------ nRF link

    private static byte[] nrfConfig(byte[] c) {
        switch (c[0] & 0xFF) {
            case 0x06: {
                // connection interval asked for, taken as it is
                byte[] reply = Arrays.copyOf(c, 9);
                reply[0] = (byte) 0x86;
                return reply;
            }
            case 0x07: {
                // application, bootloader, SoftDevice and board versions of the radio module
                byte[] reply = new byte[17];
                reply[0] = (byte) 0x87;
                putInt(reply, 1, 0x01020002);
                putInt(reply, 5, 0x01000001);
                putInt(reply, 9, 0x07000000);
                putInt(reply, 13, 0x01000000);
                return reply;
            }
            default:
                return null;
        }
    }

    private byte[] nrfControl(byte[] c) {
        switch (c[0] & 0xFF) {
            case 0x16:
                // find watch: the watch rings (1) or stops (2) and says so
                if (c.length < 2) {
                    return null;
                }
                ringing = c[1] == 1;
                return areaReply(0x96, c[1] & 0xFF);
            case 0x17:
                // every sport mode of the protocol's mask
                return areaReply(0x97, 0x0FFF);
            case 0x26:
                // The ephemeris is written: the watch takes the offline one from its area, result 0
                // (the app reads byte 1 of every nRF notification).
                ephemeris = true;
                return new byte[]{(byte) 0xA6, 0};
            case 0x2B:
                return areaReply(0xAB, 0);
            case 0x2C:
                return areaReply(0xAC, 0);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ bytes

    private static int dayKey(Calendar calendar) {
        return calendar.get(Calendar.YEAR) % 100 * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static int dayKey(byte year, byte month, byte day) {
        return (year & 0xFF) * 10000 + (month & 0xFF) * 100 + (day & 0xFF);
    }

    private static void putTime(byte[] out, int at, Calendar time) {
        out[at] = (byte) (time.get(Calendar.YEAR) % 100);
        out[at + 1] = (byte) (time.get(Calendar.MONTH) + 1);
        out[at + 2] = (byte) time.get(Calendar.DAY_OF_MONTH);
        out[at + 3] = (byte) time.get(Calendar.HOUR_OF_DAY);
        out[at + 4] = (byte) time.get(Calendar.MINUTE);
        out[at + 5] = (byte) time.get(Calendar.SECOND);
    }

    private static void putInt(byte[] out, int at, int value) {
        out[at] = (byte) value;
        out[at + 1] = (byte) (value >> 8);
        out[at + 2] = (byte) (value >> 16);
        out[at + 3] = (byte) (value >> 24);
    }

    private static int le(byte[] in, int at) {
        return (in[at] & 0xFF) | (in[at + 1] & 0xFF) << 8 | (in[at + 2] & 0xFF) << 16 | (in[at + 3] & 0xFF) << 24;
    }

    private static byte[] filled(int size) {
        byte[] out = new byte[size];
        Arrays.fill(out, (byte) 0xFF);
        return out;
    }
}
