/*
 * Builds the binary weather payload sent as a message body, and lets the same data travel between
 * Android components as a Parcelable. It is filled from a cached Weather plus a list of daily
 * forecasts, or rebuilt from a Parcel. makePDUString then writes one 15-byte header (city, PM2.5,
 * air-quality index, current temperature, day count) followed by a 16-byte record per day, for up
 * to seven days. The wind-direction lookup table is rebuilt by every constructor rather than
 * parceled.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.sport.Weather;
import com.tordaren.library.common.sport.WeatherApi;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherInfo implements Parcelable , IMessageBody {
	
	private String city;
	private int temper;///< current temper
	private int pm;///< pm2.5
	private String airQlty;///< air quality
	/**
	 * Maps each wind-direction label to its one-byte code; it is not written to the Parcel, so
	 * initDirAndWeatherType must run in every constructor.
	 */
	private Map<String, Integer> windDirMap;///< wind direction
	/**
	 * Daily forecasts in send order; makePDUString encodes at most the first seven.
	 */
	private WeatherApi.DailyWeather[] weathers;///< weathers
	
	public WeatherInfo() {
		super();
		windDirMap = new HashMap<String, Integer>();
		initDirAndWeatherType();
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them; changing one side without
	 * the other misaligns every later field.
	 */
	protected WeatherInfo(Parcel in) {
		super();
		windDirMap = new HashMap<String, Integer>();
		city = in.readString();
		temper = in.readInt();
		pm = in.readInt();
		airQlty = in.readString();
		weathers = in.createTypedArray(WeatherApi.DailyWeather.CREATOR);
		initDirAndWeatherType();
	}

	/**
	 * temper is not taken from the cache here and stays 0 until setTemper is called.
	 */
	public WeatherInfo(Weather weatherCache, List<WeatherApi.DailyWeather> weatherList) {
		super();
		windDirMap = new HashMap<String, Integer>();
		city = weatherCache.City;
		pm = weatherCache.aqi.getPm25();
		airQlty = weatherCache.Qlty;
		// The array is sized to the list so toArray fills it in place instead of allocating
		// another.
		weathers = new WeatherApi.DailyWeather[weatherList.size()];
		weatherList.toArray(weathers);
		initDirAndWeatherType();
	}

	public static final Creator<WeatherInfo> CREATOR = new Creator<WeatherInfo>() {
		@Override
		public WeatherInfo createFromParcel(Parcel in) {
			return new WeatherInfo(in);
		}

		@Override
		public WeatherInfo[] newArray(int size) {
			return new WeatherInfo[size];
		}
	};



	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order must match the Parcel constructor: city, temper, pm, airQlty, weathers.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(city);
		dest.writeInt(temper);
		dest.writeInt(pm);
		dest.writeString(airQlty);
		dest.writeTypedArray(weathers, flags);
	}


	/**
	 * Returns 3 for the calm-wind label, the upper bound of a range such as "3-4" (giving 4), or a
	 * plain number parsed as is; on any unparsable text it logs and keeps the default 3.
	 */
	private int getWindScale(String winscale) {
		int scaleResult = 3;
		if (winscale.equals("微风")) {
			scaleResult = 3;
		}
		else{
			if (winscale.contains("-")) {
				try {
					scaleResult = Integer.parseInt(winscale.split("-")[1]);
				} catch (NumberFormatException e) {
					HYLog.e(getClass().getSimpleName(), e.getMessage());
				}
			}
			else{
				try {
					scaleResult = Integer.parseInt(winscale);
				} catch (NumberFormatException e) {
					HYLog.e(getClass().getSimpleName(), e.getMessage());
				}
			}
		}
		return scaleResult;
		
	}
	
	/**
	 * Maps the six fixed quality labels to 1 through 6 in list order, after trimming; null is
	 * treated as the second label (2), and any other text gives 0.
	 */
	private int getAirQualityIndex(String quality){
		int result = 0;
		if (quality == null) {
			quality = "良";
		}
		quality = quality.trim();
		if (quality.equals("优")) {
			result = 1;
		}
		else if (quality.equals("良")) {
			result = 2;
		}
		else if (quality.equals("轻度污染")) {
			result = 3;
		}
		else if (quality.equals("中度污染")) {
			result = 4;
		}
		else if (quality.equals("重度污染")) {
			result = 5;
		}
		else if (quality.equals("严重污染")) {
			result = 6;
		}
		return result;
	}
	
	/**
	 * The first eight labels get codes 1 to 8 by position (the third gets 3), and the last label
	 * gets 0xFE.
	 */
	private void initDirAndWeatherType(){
		
		final String[] wtArray = new String[]{
				"北风",
				"东北风",
				"东风",
				"东南风",
				"南风",
				"西南风",
				"西风",
				"西北风",
				"无持续风向"
		};
		
		for (int i = 0; i < wtArray.length; i++) {
			if (i == (wtArray.length - 1)) {
				windDirMap.put(wtArray[i], 0xFE);
			} else {
				windDirMap.put(wtArray[i], (i + 1));
			}
		}
	}
	
	/**
	 * Turns "HH:mm" into two bytes, so "05:22" gives {5, 22}; text without a colon gives {0, 0},
	 * and a non-numeric part throws NumberFormatException to the caller.
	 */
	private byte[] split(String str){
		byte[] timeByte = new byte[2];
		if(str.contains(":")){
			String[] parts = str.split(":");
			for (int j = 0; j < parts.length; j++) {
				int theTime = Integer.parseInt(parts[j].trim());
				timeByte[j] = (byte) theTime;
			}
		}
		return timeByte;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getPm() {
		return pm;
	}

	public void setPm(int pm) {
		this.pm = pm;
	}

	public String getAirQlty() {
		return airQlty;
	}

	public void setAirQlty(String airQlty) {
		this.airQlty = airQlty;
	}

	public int getTemper() {
		return temper;
	}

	public void setTemper(int temper) {
		this.temper = temper;
	}

	@Override
	public byte[] makePDUString() {
		int date = weathers.length;
		// With no forecasts nothing is sent, not even the header.
		if(date == 0){
			return new byte[0];
		}else if(date > 7){
			date = 7;
		}
		List<Byte> byteList = new ArrayList<Byte>();
		for (int i = 0; i < date; i++) {
			
			// The header is written only on the first pass so it comes before the first day
			// record.
			if(i == 0){
				byte[] cityByte = null;
				try {
					// A null city is replaced with a fixed default and the trimmed value is stored
					// back into the field, so this call changes city.
					if (city == null) {
						city = "深圳";
					}
					city = city.trim();
					cityByte = city.getBytes("GBK");
					int cityLength = cityByte.length;
					// The city field is always 10 GBK bytes, cut off or zero-padded; if GBK is
					// unavailable, the field is skipped and the header is 10 bytes shorter.
					if (cityLength >= 10) {
						for (int j = 0; j < 10; j++) {
							byteList.add(cityByte[j]);
						}
					} else {
						for (int j = 0; j < cityLength; j++) {
							byteList.add(cityByte[j]);
						}
						for (int j = 0; j < (10 - cityLength); j++) {
							byteList.add((byte)0);
						}
					}
				} catch (UnsupportedEncodingException e) {
					HYLog.e(getClass().getSimpleName(), e.getMessage());
				}

				// PM2.5 as two bytes, low byte first: 300 becomes 0x2C, 0x01.
				byteList.add((byte)pm);// low 1 
				byteList.add((byte)(pm >> 8)); //high 1
				byteList.add((byte)getAirQualityIndex(airQlty));// air 1
				byteList.add((byte)temper);// currentTemper 1
				// The day count written is the capped value, so it matches the number of records
				// that follow.
				byteList.add((byte)date);// daycount 1
				log("city = " + city + " pm = " + pm + " airQlty = " + airQlty + "(" + getAirQualityIndex(airQlty) + ") currentTemper = " + temper);
			}
			
			
			String day = weathers[i].getDay();
			// A missing day is computed from today offset by i days, so the records still get
			// consecutive dates.
			if (day == null || day.equals("")) {
				String tmp = TimeUtil.dateToStringFormat(new Date());
				day = TimeUtil.calcOffsetDate(tmp, i, TimeUtil.FORMAT06);
			}
			// Assumes a four-digit year with separators at indexes 4 and 7; the three bytes are
			// the last two year digits, the month and the day.
			byteList.add((byte)Integer.parseInt(day.substring(2, 4)));// year 1
			byteList.add((byte)Integer.parseInt(day.substring(5, 7)));// month  1
			byteList.add((byte)Integer.parseInt(day.substring(8, 10)));// day 1
			
			String sunrise = weathers[i].getSunrise();
			// A missing sunrise or sunset falls back to a fixed time so the record keeps its two
			// bytes.
			if (sunrise == null) {
				sunrise = "05:22";
			}
			byte[] sunriseBytes = split(sunrise);
			byteList.add(sunriseBytes[0]);
			byteList.add(sunriseBytes[1]);
			
			String sunset = weathers[i].getSunset();
			if (sunset == null) {
				sunset = "18:27";
			}
			byte[] sunsetBytes = split(sunset);
			byteList.add(sunsetBytes[0]);
			byteList.add(sunsetBytes[1]);
			

			// Pressure is four bytes, low byte first.
			byteList.add((byte)weathers[i].getPres());// pressure 4
			byteList.add((byte)(weathers[i].getPres() >> 8));
			byteList.add((byte)(weathers[i].getPres() >> 16));
			byteList.add((byte)(weathers[i].getPres() >> 24));
			// Each cast keeps only the low 8 bits, so a temperature of -5 is sent as 0xFB.
			byteList.add((byte)weathers[i].getMaxtmp());// highTemper 1
			byteList.add((byte)weathers[i].getMintmp());// lowTemper 1
			byteList.add((byte)weathers[i].getDaycode());//weatherType 1
			byteList.add((byte)getWindScale(weathers[i].getWindsc()));// windScale 1
			
			String winddir = weathers[i].getWinddir();
			// A missing direction uses the last table label and so is sent as 0xFE.
			if (winddir == null || winddir.equals("")) {
				winddir = "无持续风向";
			}
			// A label that is not in the table is sent as 0.
			if (windDirMap.containsKey(winddir)) {
				byteList.add((byte)windDirMap.get(winddir).intValue());// winDir 1
			} else {
				byteList.add((byte)0);
			}
			log("date = " + day + " sunrise = " + sunrise + " sunset = " + sunset
					 + " airPress = " + weathers[i].getPres()
					 + " temLimt:" + weathers[i].getMintmp() + "~" + weathers[i].getMaxtmp() + " cloud = " + weathers[i].getDayweather()
					 + "(" + weathers[i].getDaycode() + ") windScale = " + winddir + "(" + String.valueOf(windDirMap.get(winddir)) + ")");
		}
		// Unboxes the list into the primitive array that is returned.
		byte[] weatherByte = new byte[byteList.size()];
		for (int i = 0; i < byteList.size(); i++) {
			weatherByte[i] = byteList.get(i);
		}
		return weatherByte;
	}

	public WeatherApi.DailyWeather[] getWeathers() {
		return weathers;
	}

	public void setWeathers(WeatherApi.DailyWeather[] weathers) {
		this.weathers = weathers;
	}

	@Override
	public String makeLogString() {
		return null;
	}
	
	private void log(String log) {
		HYLog.d(WeatherInfo.class.getSimpleName(), log);
	}
}
