/*
 * Models a radio station as a database record in the radio_sources table and rebuilds stations
 * from that table's rows. Each station holds a name, two stream URLs, a website, info fields,
 * flags for favourite, recommended, own, logo and ad-free, a favourite ordering number and a uuid.
 * toContentValues writes these to named columns. loadFromDatabase and Finder.queryStations read
 * the same columns back, parsing the numeric ones and treating only 1 as true. The static Finder
 * instance Companion runs filtered queries, seeds the built-in list through insertAll and supplies
 * comparators, while toMediaMetadata hands a station to media playback with either its high- or
 * low-quality stream.
 */
package app.alarm2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import android.content.ContentValues;
import android.support.v4.media.MediaMetadataCompat;

import com.cylerex.skradio.MyApplication;
import com.cylerex.skradio.enums.InfoTypeEnum;

import app.radio.util.AppPrefs;
import app.radio.util.RadioUtils;
import app.radio.widget.TextSupplier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A station record whose row identity is sourceId, stored in column id_radio_source. Equality is
 * judged only by name and the own flag. Plain setters change memory alone; setFavourite is the
 * only member here that also saves the record.
 */
public final class RadioStation extends DbRecord implements TextSupplier {

    /**
     * Changes the in-memory value only and does not save it. A later setFavourite call overwrites
     * info with the current name, so a value set here is lost if the favourite state is toggled
     * afterwards.
     */
    public final void setInfo(String info) {
        this.info = info;
    }
    /**
     * Stored under column info_link by toContentValues and read back unchanged by both loaders;
     * null is allowed and passes straight through.
     */
    public final void setInfoLink(String infoLink) {
        this.infoLink = infoLink;
    }
    /**
     * The enum itself is kept here; toContentValues turns it into an integer through
     * InfoTypeEnum.Companion.toCode, and both loaders rebuild it with fromCode from that integer.
     */
    public final void setInfoType(InfoTypeEnum infoTypeEnum) {
        this.infoType = infoTypeEnum;
    }

    /**
     * The name feeds getTitle, toString, toMediaMetadata's title and equals. Finder queries sort
     * by the name column, so a renamed station moves in those lists only after the record is
     * saved.
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Saved as 1 or 0 in column recommended. getRecommendedStations selects rows whose column
     * equals "1", so this flag decides membership in that list once saved.
     */
    public final void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    /**
     * Ordering key for getRecommendedPositionComparator. The recommended query itself sorts by
     * name, so callers who want position order have to sort the returned list with that
     * comparator.
     */
    public final void setRecommendedPosition(int recommendedPosition) {
        this.recommendedPosition = recommendedPosition;
    }

    /**
     * toMediaMetadata uses this URL when called with highQuality true; otherwise it uses
     * lowQualityUrl.
     */
    public final void setHighQualityUrl(String highQualityUrl) {
        this.highQualityUrl = highQualityUrl;
    }

    /**
     * Used as the media URI whenever toMediaMetadata is asked for low quality; saved under column
     * url_lq.
     */
    public final void setLowQualityUrl(String lowQualityUrl) {
        this.lowQualityUrl = lowQualityUrl;
    }

    /**
     * Saved under column uuid. Neither loader checks it for null, and equals ignores it, so two
     * records with different uuids but the same name and own flag compare equal.
     */
    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Saved under column website; nothing in this class reads it apart from the save and load
     * paths.
     */
    public final void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public String getTitle() {
        return RadioUtils.INSTANCE.stripDiacritics(this.name);
    }

    @Override
    public int getId() {
        return this.sourceId;
    }

    @Override
    public String getTableName() {
        return "radio_sources";
    }

    @Override
    public String getIdColumn() {
        return "id_radio_source";
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("name", this.name);
        cv.put("url_hq", this.highQualityUrl);
        cv.put("url_lq", this.lowQualityUrl);
        cv.put("website", this.website);
        // Booleans are written as 1 or 0 because both loaders compare the parsed integer with 1.
        // For example, favourite true is stored as 1 and read back as true, and any other stored
        // number reads back as false.
        cv.put("favourite", this.favourite ? 1 : 0);
        cv.put("info", this.info);
        // Stores the integer code from toCode. The loaders run Integer.parseInt on this column and
        // fail if it is missing, so the code must come back as a numeric string.
        cv.put("info_type", InfoTypeEnum.Companion.toCode(this.infoType));
        cv.put("info_link", this.infoLink);
        cv.put("recommended", this.recommended ? 1 : 0);
        cv.put("recommended_position", this.recommendedPosition);
        cv.put("is_own", this.own ? 1 : 0);
        // Favourite ordering number. setFavourite sets it to 999 or 0, and getFavouriteQueue sorts
        // the queue by this column.
        cv.put("favourite_order", this.favouriteOrder);
        cv.put("uuid", this.uuid);
        cv.put("has_logo", this.hasLogo ? 1 : 0);
        cv.put("is_ad_free", this.adFree ? 1 : 0);
        return cv;
    }

    @Override
    public boolean equals(Object other) {
        RadioStation other2 = (RadioStation) other;
        Intrinsics.checkNotNull(other2);
        // Example: a built-in and a user-added station both named the same differ because own is
        // false for one and true for the other; two built-in stations with the same name and
        // different uuids are equal.
        return other2.own == this.own && Intrinsics.areEqual(other2.name, this.name);
    }

    @Override
    public void setId(int id) {
        this.sourceId = id;
    }

    /**
     * Converts the station into media metadata. highQuality picks highQualityUrl or lowQualityUrl
     * as the media URI; the id becomes the media id string and the raw name becomes the title.
     */
    public final MediaMetadataCompat toMediaMetadata(boolean highQuality) {
        String logoUrl;
        // The media id is the decimal id as text, built by string concatenation: id 42 gives "42",
        // and a station that was never saved gives "0".
        MediaMetadataCompat.Builder mediaMetadataBuilder = new MediaMetadataCompat.Builder().putString("android.media.metadata.MEDIA_ID", ""+this.getId())
                .putString("android.media.metadata.TITLE", this.name)
                .putString("android.media.metadata.MEDIA_URI", ((highQuality)?this.highQualityUrl:this.lowQualityUrl));

        // A logo URL is asked for from RadioUtils.getLogoUrl only when hasLogo is set. Every
        // built-in station from loadDefaultStations starts with hasLogo false, so those get no
        // icon unless the flag is changed.
        if (this.hasLogo) {
            logoUrl = RadioUtils.INSTANCE.getLogoUrl(this);
        } else {
            logoUrl = null;
        }
        // The icon URI key is always written, holding null when there is no logo.
        mediaMetadataBuilder = mediaMetadataBuilder.putString("android.media.metadata.DISPLAY_ICON_URI", logoUrl);

        MediaMetadataCompat build = mediaMetadataBuilder.build();
        // Checks that build() returned a non-null object; the message is the text of the builder
        // expression and is only used if that check fails.
        Intrinsics.checkNotNullExpressionValue(build, "Builder()\n            .p\u2026ull)\n            .build()");
        return build;
    }

    /**
     * Ordering number used by getFavouriteOrderComparator: 999 right after setFavourite(true), 0
     * after setFavourite(false), or whatever setFavouriteOrder or the database last stored.
     */
    public final int getFavouriteOrder() {

        return this.favouriteOrder;
    }

    /**
     * Read by toMediaMetadata to decide whether a logo URL is requested at all.
     */
    public final boolean getHasLogo() {

        return this.hasLogo;
    }

    /**
     * Returns the stored info link, which may be null; all the short constructors leave it null.
     */
    public final String getInfoLink() {

        return this.infoLink;
    }

    /**
     * May be null for stations built by the short constructors, which pass null for the info type;
     * toContentValues still hands that null to toCode when saving.
     */
    public final InfoTypeEnum getInfoType() {

        return this.infoType;
    }

    /**
     * Returns the raw name, without the diacritic stripping that getTitle applies.
     */
    public final String getName() {

        return this.name;
    }

    /**
     * Ordering key for getRecommendedPositionComparator; 0 for stations made by the short
     * constructors.
     */
    public final int getRecommendedPosition() {

        return this.recommendedPosition;
    }

    /**
     * Stream chosen by toMediaMetadata(true). For most built-in entries it equals the low-quality
     * URL, but a few entries pass different strings.
     */
    public final String getHighQualityUrl() {

        return this.highQualityUrl;
    }

    /**
     * Stream chosen by toMediaMetadata(false); may be null for a station built only from a name.
     */
    public final String getLowQualityUrl() {

        return this.lowQualityUrl;
    }

    /**
     * Is "" for the name-only constructor and null for the own-station constructor; built-in
     * stations receive a fixed uuid string.
     */
    public final String getUuid() {

        return this.uuid;
    }

    /**
     * May be "" for built-in entries that pass an empty website, or null for the name-only
     * constructor.
     */
    public final String getWebsite() {

        return this.website;
    }

    /**
     * Saved as column is_ad_free; every constructor except the full-argument ones starts it as
     * false.
     */
    public final boolean isAdFree() {

        return this.adFree;
    }

    /**
     * Reflects the in-memory flag. It matches the database only after a save; setFavourite saves
     * immediately, while the loaders set it from column favourite.
     */
    public final boolean isFavourite() {

        return this.favourite;
    }

    /**
     * True only for stations made with own true or loaded from a row whose is_own parses to 1;
     * getOwnStations and getNonOwnStations split on this column.
     */
    public final boolean isOwn() {

        return this.own;
    }

    @Override
    public String toString() {

        String name = this.name;
        Intrinsics.checkNotNull(name);
        return name;
    }

    public final boolean isRecommended() {

        return this.recommended;
    }

    /**
     * Toggles favourite state and saves at once through the repository. Other setters only change
     * memory, so any earlier unsaved changes on this object are written in the same save.
     */
    public final void setFavourite(boolean favourite) {

        this.favourite = favourite;
        // Copies the current name into info, overwriting any previous info text, on every call
        // whether favourite is set or cleared.
        this.info = this.name;
        // 999 puts a newly favourited station after existing favourites when sorted ascending by
        // order: with orders 1, 2 and 999, the new one comes third. Clearing the flag resets the
        // order to 0.
        this.favouriteOrder = favourite ? 999 : 0;
        // Saving happens after all three fields are updated, so the stored row gets the new flag,
        // info and order together.
        MyApplication.Companion.getRepository().save(this);
    }

    public final void setAdFree(boolean adFree) {

        this.adFree = adFree;
    }

    /**
     * Fills every field except the id from the repository's row for this record. Text columns are
     * taken as they come and may be null; each numeric column must be present and parse as an
     * integer, or the not-null check or Integer.parseInt throws and the load stops with fields
     * partly filled.
     */
    protected void loadFromDatabase() {

        // The repository returns the row as column-name-to-string pairs; the keys read below are
        // the same ones toContentValues writes.
        HashMap<String, String> result = MyApplication.Companion.getRepository().load(this);
        lowQualityUrl = result.get("url_lq");
        highQualityUrl = result.get("url_hq");
        website = result.get("website");
        // The name is read as is; a null here makes toString fail later, though getTitle and
        // equals still run.
        name = result.get("name");
        info = result.get("info");

        InfoTypeEnum.Companion companion = InfoTypeEnum.Companion;
        // Info type is stored as its integer code. Example: the text "2" is parsed to 2 and handed
        // to fromCode to get the enum back.
        String element = result.get("info_type");
        Intrinsics.checkNotNull(element);
        infoType = companion.fromCode(Integer.parseInt(element));

        infoLink = result.get("info_link");
        String favourite = result.get("favourite");
        Intrinsics.checkNotNull(favourite);
        // Only the value 1 counts as true: "1" gives true, while "0" or "2" give false.
        this.favourite = 1 == Integer.parseInt(favourite);
        String recommended = result.get("recommended");
        Intrinsics.checkNotNull(recommended);
        this.recommended = 1 == Integer.parseInt(recommended);
        String recommendedPosition = result.get("recommended_position");
        Intrinsics.checkNotNull(recommendedPosition);
        // Position is kept as the parsed integer, with no range check.
        this.recommendedPosition = Integer.parseInt(recommendedPosition);
        String isOwn = result.get("is_own");
        Intrinsics.checkNotNull(isOwn);
        this.own = 1 == Integer.parseInt(isOwn);
        String favouriteOrder = result.get("favourite_order");
        Intrinsics.checkNotNull(favouriteOrder);
        // Parsed the same way as the other numeric columns; a stored 999 reads back as 999,
        // matching what setFavourite writes.
        this.favouriteOrder = Integer.parseInt(favouriteOrder);
        // The uuid may be null here, since only the numeric columns are checked.
        uuid = result.get("uuid");
        String hasLogo = result.get("has_logo");
        Intrinsics.checkNotNull(hasLogo);
        this.hasLogo = 1 == Integer.parseInt(hasLogo);
        String isAdFree = result.get("is_ad_free");
        Intrinsics.checkNotNull(isAdFree);
        this.adFree = 1 == Integer.parseInt(isAdFree);
    }


    /**
     * Sets the order without saving and without touching the favourite flag or info, unlike
     * setFavourite.
     */
    public final void setFavouriteOrder(int favouriteOrder) {
        this.favouriteOrder = favouriteOrder;
    }

    /**
     * Changes only memory; toMediaMetadata checks this flag on each call, so the change takes
     * effect at once for metadata even before any save.
     */
    public final void setHasLogo(boolean hasLogo) {
        this.hasLogo = hasLogo;
    }

    /**
     * Full constructor that every other constructor except RadioStation(int id) delegates to. It
     * copies each argument into its field with no checks, so nulls pass straight through.
     */
    private RadioStation(int id, String name, String lowQualityUrl, String highQualityUrl, String website, String info, InfoTypeEnum infoType, String infoLink, boolean favourite, boolean recommended, int recommendedPosition, boolean own, int favouriteOrder, String uuid, boolean hasLogo, boolean adFree) {
        // The id goes through setId, the same setter the repository side can call, rather than a
        // direct field write.
        setId(id);
        this.lowQualityUrl = lowQualityUrl;
        this.highQualityUrl = highQualityUrl;
        this.website = website;
        this.name = name;
        this.info = info;
        this.infoType = infoType;
        this.infoLink = infoLink;
        this.favourite = favourite;
        this.recommended = recommended;
        this.recommendedPosition = recommendedPosition;
        this.own = own;
        this.favouriteOrder = favouriteOrder;
        this.uuid = uuid;
        this.hasLogo = hasLogo;
        this.adFree = adFree;
    }

    /**
     * Public entry to the full constructor, used by Finder.queryStations with a null marker. The
     * marker is ignored and only selects this overload.
     */
    public RadioStation(int id, String name, String lowQualityUrl, String highQualityUrl, String website, String info, InfoTypeEnum infoType, String infoLink, boolean favourite, boolean recommended, int recommendedPosition, boolean own, int favouriteOrder, String uuid, boolean hasLogo, boolean adFree, DefaultConstructorMarker defaultConstructorMarker) {
        this(id, name, lowQualityUrl, highQualityUrl, website, info, infoType, infoLink, favourite, recommended, recommendedPosition, own, favouriteOrder, uuid, hasLogo, adFree);
    }

    /**
     * Station known only by name: id 0, null URLs, website, info, info type and link, uuid "", and
     * every flag false with both order numbers 0.
     */
    public RadioStation(String name) {
        this(0, name, null, null, null, null, null, null, false, false, 0, false, 0, "", false, false);
    }

    public RadioStation(String name, String lowQualityUrl, String highQualityUrl, String website, String uuid, boolean hasLogo) {
        // Built-in station: info starts as the name, the last flag is hasLogo, and own stays
        // false.
        this(0, name, lowQualityUrl, highQualityUrl, website, name, null, null, false, false, 0, false, 0, uuid, hasLogo, false);
    }



    /**
     * Builds a station by reading its row: the id is set first and loadFromDatabase then fills the
     * rest. The lookup failures described there propagate out of this constructor.
     */
    public RadioStation(int id) {
        setId(id);
        loadFromDatabase();
    }

    /**
     * Station with URLs and a chosen own flag: info starts as the name, uuid is null, hasLogo and
     * adFree are false, and the id stays 0 until setId is called.
     */
    public RadioStation(String name, String lowQualityUrl, String highQualityUrl, String website, boolean own) {
        this(0, name, lowQualityUrl, highQualityUrl, website, name, null, null, false, false, 0, own, 0, null, false, false);
    }


    /**
     * Query and seeding helper for stations, reached through the static Companion instance. Each
     * query method builds a filter on radio_sources and hands it to queryStations, which turns the
     * returned rows into full station objects.
     */
    public static final class Finder {

        /**
         * No state is kept; the public marker constructor exists so Companion can be created from
         * outside with a null argument.
         */
        private Finder() {
        }

        /**
         * Ignores the marker and calls the private constructor; RadioStation.Companion is created
         * this way.
         */
        public Finder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Ascending by favourite order: orders 3 and 999 give -996, so the station with 3 sorts
         * first. Two stations at 999 compare as equal. Neither argument may be null.
         */
        private static final int compareByFavouriteOrder(RadioStation radioStation, RadioStation radioStation2) {

            Intrinsics.checkNotNullParameter(radioStation, "o1");
            Intrinsics.checkNotNullParameter(radioStation2, "o2");
            return radioStation.getFavouriteOrder() - radioStation2.getFavouriteOrder();
        }

        /**
         * Ascending by recommended position: positions 5 and 2 give 3, so position 2 sorts before
         * 5. Null arguments fail the parameter checks.
         */
        private static final int compareByRecommendedPosition(RadioStation radioStation, RadioStation radioStation2) {

            Intrinsics.checkNotNullParameter(radioStation, "o1");
            Intrinsics.checkNotNullParameter(radioStation2, "o2");
            return radioStation.getRecommendedPosition() - radioStation2.getRecommendedPosition();
        }

        /**
         * Runs one repository query on radio_sources with the given filter, arguments and order
         * column, and turns each returned row into a station. The result keeps the row order the
         * repository returns; no rows gives an empty list. A row with a missing or non-numeric
         * numeric column throws and aborts the whole call.
         */
        private final List<RadioStation> queryStations(String where, String[] whereArgs, String orderBy) {
            // where and whereArgs may both be null, as getAllStations passes, meaning no filter.
            Iterable<HashMap<String, String>> query = MyApplication.Companion.getRepository().query("radio_sources", where, whereArgs, orderBy);
            List<RadioStation> destination = new ArrayList<>();

            for (HashMap<String, String> element: query) {
                // The id column must be present in every row; its key matches getIdColumn.
                String id = element.get("id_radio_source");
                Intrinsics.checkNotNull(id);

                // The id is parsed like the other numeric columns, so a non-numeric value throws
                // NumberFormatException.
                int theId = Integer.parseInt(id);
                String name = element.get("name");
                String urlLq = element.get("url_lq");
                String urlHq = element.get("url_hq");
                String website = element.get("website");
                String info = element.get("info");

                InfoTypeEnum.Companion companion = InfoTypeEnum.Companion;
                // Decoded through fromCode exactly as in loadFromDatabase, so the two load paths
                // agree on the same row.
                String infoType = element.get("info_type");
                Intrinsics.checkNotNull(infoType);
                InfoTypeEnum infoTypeEnum = companion.fromCode(Integer.parseInt(infoType));
                String infoLink = element.get("info_link");

                String favouriteStr = element.get("favourite");
                Intrinsics.checkNotNull(favouriteStr);
                // Only 1 means true, matching the 1 or 0 written by toContentValues.
                boolean favourite = 1 == Integer.parseInt(favouriteStr);

                String recommended = element.get("recommended");
                Intrinsics.checkNotNull(recommended);
                boolean rec = 1 == Integer.parseInt(recommended);

                String recommendedPosition = element.get("recommended_position");
                Intrinsics.checkNotNull(recommendedPosition);
                int recommendedInt = Integer.parseInt(recommendedPosition);

                String own = element.get("is_own");
                Intrinsics.checkNotNull(own);
                boolean ownBool = 1 == Integer.parseInt(own);

                String favouriteOrder = element.get("favourite_order");
                Intrinsics.checkNotNull(favouriteOrder);
                int favouriteOrderInt = Integer.parseInt(favouriteOrder);

                // Read without a null check, like the other text columns.
                String uuid = element.get("uuid");

                String hasLogo = element.get("has_logo");
                Intrinsics.checkNotNull(hasLogo);
                boolean hasLogoBool = 1 == Integer.parseInt(hasLogo);

                String isAdFree = element.get("is_ad_free");
                Intrinsics.checkNotNull(isAdFree);
                boolean isAdFreeBool = 1 == Integer.parseInt(isAdFree);

                // Uses the public full constructor with a null marker, so id and all fields come
                // straight from the row without a second repository read.
                RadioStation result = new RadioStation(theId,
                        name,
                        urlLq,
                        urlHq,
                        website,
                        info,
                        infoTypeEnum,
                        infoLink,
                        favourite,
                        rec,
                        recommendedInt,
                        ownBool,
                        favouriteOrderInt,
                        uuid,
                        hasLogoBool,
                        isAdFreeBool,
                        null);
                // Stations are appended in the order of the rows returned.
                destination.add(result);
            }

            // A new list is built on each call, so changes to it do not affect other callers.
            return destination;
        }

        /**
         * Builds the built-in station list and hands the whole list to the repository's insertAll,
         * returning what that call returns. Every entry uses the six-argument constructor with
         * hasLogo false, so each starts with info equal to its name, own false, no favourite and
         * order 0.
         */
        public final List<RadioStation> loadDefaultStations() {
            List<RadioStation> list = new ArrayList<>();
            // Argument order for each entry: name, low-quality URL, high-quality URL, website,
            // uuid, hasLogo. Entries go into the list in the order written here.
            list.add(new RadioStation("105.4 Cascais", "https://sp0.redeaudio.com/9956/;", "https://sp0.redeaudio.com/9956/;", "http://www.1054cascais.com/", "b28ed13e-5f4f-4948-8682-064cf0cbfae4", false));
            list.add(new RadioStation("105.4 Cascais - O Rock da Linha", "https://sp0.redeaudio.com/9956/;;/stream.mp3", "https://sp0.redeaudio.com/9956/;;/stream.mp3", "https://www.1054cascais.com/", "fc8bf7f5-c2b9-4e35-b31f-b3877de44fc0", false));
            list.add(new RadioStation("4Drive Jazz", "http://radio.streemlion.com:1150/stream", "http://radio.streemlion.com:1150/stream", "https://4drivejazz.wixsite.com/radio", "452f6c46-2d07-4763-b6c0-c2ff0b93844d", false));
            list.add(new RadioStation("80ROCK", "http://rs2.ptservidor.com:8003/stream?type=.mp3", "http://rs2.ptservidor.com:8003/stream?type=.mp3", "http://rs2.ptservidor.com:8003/stream?type=.mp3", "9b757f8d-5e7c-44d4-86f5-b75ec9c5d87c", false));
            list.add(new RadioStation("91FM", "https://sp0.redeaudio.com/9878/stream", "https://sp0.redeaudio.com/9878/stream", "https://91fmradio.pt/", "89111097-38d3-4dcf-8a15-784021024363", false));
            list.add(new RadioStation("94FM Leiria", "http://185.11.164.106:35022/stream?type=mp3", "http://185.11.164.106:35022/stream?type=mp3", "http://www.radio94fm.pt/", "1bfad24c-0a41-4278-ac20-1deb773b70de", false));
            list.add(new RadioStation("97fm R\u00e1dio Clube de Pombal", "https://centova.radios.com.pt/proxy/410?mp=/stream", "https://centova.radios.com.pt/proxy/410?mp=/stream", "https://www.pombal97.com/", "4d634f23-820f-4bc0-bbda-00548c2baf73", false));
            list.add(new RadioStation("ABC Portugal", "http://centova.radio.com.pt:8547/;", "http://centova.radio.com.pt:8547/;", "http://www.abcportugal.pt/", "4a68320f-aa84-4bdf-9459-042340f8e84f", false));
            list.add(new RadioStation("Alvor FM", "http://centova.radio.com.pt:8469/;", "http://centova.radio.com.pt:8469/;", "http://www.alvorfm.com/", "262677e7-f503-44ef-b084-2734aec2509b", false));
            list.add(new RadioStation("Antena 1", "http://streaming-live.rtp.pt/liveradio/antena180a/playlist.m3u8", "http://streaming-live.rtp.pt/liveradio/antena180a/playlist.m3u8", "", "e62c586d-d13b-493e-83cf-484d6feb25a5", false));
            list.add(new RadioStation("Antena 1 - Main", "https://radiocast.rtp.pt/antena180a.mp3", "https://radiocast.rtp.pt/antena180a.mp3", "https://www.rtp.pt/play/direto/antena1", "a38a6a17-8aca-4413-bd63-31d9760d08d8", false));
            list.add(new RadioStation("Antena 1 (Portugal)", "https://streaming-live.rtp.pt/liveradio/antena180a/playlist.m3u8", "http://streaming-live.rtp.pt/liveradio/antena180a/playlist.m3u8", "https://www.rtp.pt/play/direto/antena1", "0c9dcc09-f02f-4157-af3e-bae4c2e30808", false));
            list.add(new RadioStation("Antena 1 A\u00e7ores", "https://radiocast.rtp.pt/antena1acores80a.mp3", "https://radiocast.rtp.pt/antena1acores80a.mp3", "https://www.rtp.pt/acores/", "d84203ce-b966-4171-96c4-134447c95559", false));
            list.add(new RadioStation("Antena 1 A\u00e7ores (Portugal)", "https://streaming-live.rtp.pt/liveradio/antena1acores80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/antena1acores80a/playlist.m3u8", "https://www.rtp.pt/play/direto/antena1acores", "1d9fde83-2b9f-4e74-bf5b-ff42f48765b4", false));
            list.add(new RadioStation("Antena 1 Fado", "http://radiocast.rtp.pt/antena1fado80a.mp3", "http://radiocast.rtp.pt/antena1fado80a.mp3", "https://www.rtp.pt/play/direto/antena1fado", "f97ef1c3-0fdf-4956-bb09-5e9e1604cc0b", false));
            list.add(new RadioStation("Antena 1 Madeira (Portugal)", "https://streaming-live.rtp.pt/liveradio/antena1madeira80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/antena1madeira80a/playlist.m3u8", "https://www.rtp.pt/play/direto/antena1madeira", "e61fed78-88c6-4d88-b138-46c71a980da8", false));
            list.add(new RadioStation("Antena 1 Mem\u00f3ria (Portugal)", "https://streaming-live.rtp.pt/liveradio/antena1memoria80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/antena1memoria80a/playlist.m3u8", "https://www.rtp.pt/play/direto/antena1memoria", "0d24f33c-4f51-4d20-bd29-8cebe23ad6c5", false));
            list.add(new RadioStation("Antena 1 Vida", "https://streaming-live.rtp.pt/liveradio/vida80a/chunklist_DVR.m3u8", "https://streaming-live.rtp.pt/liveradio/vida80a/chunklist_DVR.m3u8", "https://www.rtp.pt/play/direto/antena1vida", "894d1722-1e42-41ba-9c0a-3f45c1957daf", false));
            list.add(new RadioStation("Antena 2 - Main", "https://radiocast.rtp.pt/antena280a.mp3", "https://radiocast.rtp.pt/antena280a.mp3", "https://www.rtp.pt/play/direto/antena2", "26756bc0-ee5d-46b3-b0ad-27acd0f4dab1", false));
            list.add(new RadioStation("Antena 2 (AAC)", "https://streaming-live.rtp.pt/liveradio/antena280a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/antena280a/playlist.m3u8", "https://www.rtp.pt/antena2/", "ea4827c8-8a31-4fe6-b594-0b84c7a4f58a", false));
            list.add(new RadioStation("Antena 2 Jazzin (Portugal)", "https://streaming-live.rtp.pt/liveradio/antena2jazzin80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/antena2jazzin80a/playlist.m3u8", "https://www.rtp.pt/play/direto/antena2jazzin", "4819554d-f05b-4c80-9e33-21b07b011af5", false));
            list.add(new RadioStation("Antena 2 \u00d3pera", "https://streaming-live.rtp.pt/liveradio/antena2opera80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/antena2opera80a/playlist.m3u8", "https://www.rtp.pt/play/direto/antena2opera", "df4c2cfa-55ca-41a0-ab0e-b6b7d20c82dc", false));
            list.add(new RadioStation("Antena 3 - Main", "https://radiocast.rtp.pt/antena380a.mp3", "https://radiocast.rtp.pt/antena380a.mp3", "https://www.rtp.pt/play/direto/antena3", "de7b2627-ffd9-4e5c-880e-4dfcfb5fda64", false));
            list.add(new RadioStation("Antena 3 (AAC)", "http://streaming-live-app.rtp.pt/liveradio/antena380a/playlist.m3u8", "http://streaming-live-app.rtp.pt/liveradio/antena380a/playlist.m3u8", "https://media.rtp.pt/antena3/", "fa4cf709-f8a6-4f85-be6f-fd47333331c3", false));
            list.add(new RadioStation("Antena 3 Madeira (Portugal)", "https://streaming-live.rtp.pt/liveradio/antena3madeira80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/antena3madeira80a/playlist.m3u8", "https://www.rtp.pt/play/direto/antena3madeira", "89f91ad9-458b-47d7-b358-370c5ef3449a", false));
            list.add(new RadioStation("Antena Livre", "http://centova.radio.com.pt:9456/;", "http://centova.radio.com.pt:9456/;", "http://www.896.fm/", "dd9fac42-24f5-468b-ac60-d634d47dd11d", false));
            list.add(new RadioStation("Antenna 2 Opera", "http://radiocast.rtp.pt/antena2opera80a.mp3", "http://radiocast.rtp.pt/antena2opera80a.mp3", "https://www.rtp.pt/play/direto/antena2opera", "4fde3456-2f18-417e-b4e1-f17877b08a81", false));
            list.add(new RadioStation("Back to the 80s", "http://s1.nexuscast.com:8135/;", "http://s1.nexuscast.com:8135/;", "", "f2aacfe6-8016-4f8b-92d2-f9cbfc67331a", false));
            list.add(new RadioStation("Basspoint FM", "http://cast.evsportugal.com:8014/autodj", "http://cast.evsportugal.com:8014/autodj", "http://basspointfm.com/", "2ca14a94-c5fc-453c-baf2-73dc77a80147", false));
            list.add(new RadioStation("Batida FM", "http://stream-icy.bauermedia.pt/batidafm.aac", "http://stream-icy.bauermedia.pt/batidafm.aac", "https://batida.fm/", "43715bde-0a39-485c-b1fe-95f5fc8a66d7", false));
            list.add(new RadioStation("BBN Portuguese", "http://stream2.bbnradio.org:8000/portuguese", "https://audio-edge-5bkfj.fra.h.radiomast.io/ec065d59-f358-48c9-a288-4efc797e5860", "https://bbn1.bbnradio.org/portuguese/", "f470b22d-a93b-448f-a29d-aa82e007ff01", false));
            list.add(new RadioStation("Canal FM", "http://centova.radio.com.pt:9466/;", "http://centova.radio.com.pt:9466/;", "https://www.facebook.com/radiocanalfm", "14405fcf-adc8-412b-9b1b-3e2bcf555113", false));
            list.add(new RadioStation("Cantinho dos Emigrantes", "https://cast.redewt.net:9825/stream", "https://cast.redewt.net:9825/stream", "https://cantinhodosemigrantes.pt/", "3f52b620-dfd8-406c-a3dc-57120609edef", false));
            list.add(new RadioStation("Caria - R\u00e1dio Natal", "https://stream-57.zeno.fm/zb5w8yybqxhvv?zs=UFTgWO6XTcKToIndJPUT6w", "https://stream-57.zeno.fm/zb5w8yybqxhvv?zs=UFTgWO6XTcKToIndJPUT6w", "", "8f64bf3f-bca5-4a7e-a3d9-840f56505e4d", false));
            list.add(new RadioStation("Cidade FM", "https://stream-hls.bauermedia.pt/cidade.aac/playlist.m3u8", "https://stream-hls.bauermedia.pt/cidade.aac/playlist.m3u8", "https://cidade.fm/", "24b26ea5-4b2d-43f7-a62a-97dd502be596", false));
            list.add(new RadioStation("Cidade Hip Hop", "https://stream-hls.bauermedia.pt/cidhiphop.aac/playlist.m3u8", "https://stream-hls.bauermedia.pt/cidhiphop.aac/playlist.m3u8", "https://cidade.fm/", "c644c9b6-0669-4787-a265-10e6e0e1d3f9", false));
            list.add(new RadioStation("cidade hiphop", "https://stream-hls.bauermedia.pt/cidhiphop.aac/playlist.m3u8", "https://stream-hls.bauermedia.pt/cidhiphop.aac/playlist.m3u8", "https://cidade.fm/", "b50c96d1-360c-4d4b-93aa-41689bf0e504", false));
            list.add(new RadioStation("Cidade Latina", "https://stream-hls.bauermedia.pt/cidlatina.aac/playlist.m3u8", "https://stream-hls.bauermedia.pt/cidlatina.aac/playlist.m3u8", "https://cidade.fm/", "4b1aa745-d17d-4090-b518-ba71cd1e7ab7", false));
            list.add(new RadioStation("Cidade Radio", "https://node-07.zeno.fm/fnsq0g7k6s8uv.aac", "https://node-07.zeno.fm/fnsq0g7k6s8uv", "https://www.zeno.fm/player/cidade-radio", "aee7f845-9498-464a-b14b-e1aa78276725", false));
            list.add(new RadioStation("Cidade_fm", "https://stream-hls.bauermedia.pt/cidade.aac/playlist.m3u8", "https://stream-hls.bauermedia.pt/cidade.aac/playlist.m3u8", "https://cidade.fm/", "cd0a446d-3b38-42e9-9823-7c319268179a", false));
            list.add(new RadioStation("Clube Asas do Atl\u00e2ntico", "https://centova.radios.pt/proxy/538?mp=/stream/1/", "https://centova.radios.pt/proxy/538?mp=/stream/1/", "https://www.asasdoatlantico.pt/", "3649a01a-6c66-44e1-b873-0685977b9102", false));
            list.add(new RadioStation("Costa Verde Radio", "https://sonic1.transmissaodigital.com/8062/stream", "https://sonic1.transmissaodigital.com/8062/stream", "https://www.costaverderadio.com/", "03ae58b4-0aad-4400-9b1f-735feb10f9ba", false));
            list.add(new RadioStation("Deep in Radio", "http://s3.viastreaming.net:8525/", "http://s3.viastreaming.net:8525/", "http://www.deepinradio.com/", "039883a2-683d-488c-9b60-60612805c8dd", false));
            list.add(new RadioStation("Desporto nas Beiras", "http://95.217.75.38:9316/;stream", "http://95.217.75.38:9316/;stream", "https://radio-desportonasbeiras.blogspot.com/", "67245cf9-5aee-45f1-8055-2e1c469325b2", false));
            list.add(new RadioStation("Diana FM", "http://centova.radio.com.pt:9460/;", "http://centova.radio.com.pt:9460/;", "http://www.dianafm.com/", "8002d4e4-c5cc-464c-a784-1f94b6e2b30e", false));
            list.add(new RadioStation("Emissora das Beiras", "https://centova.radio.com.pt/proxy/465?mp=/stream", "https://centova.radio.com.pt/proxy/465?mp=/stream", "https://www.emissoradasbeiras.pt/", "ca10e282-1cd4-4816-bd70-fab5cca2c213", false));
            list.add(new RadioStation("Engenharia R\u00e1dio", "http://engradio.fe.up.pt:8080/live?type=.mp3", "http://engradio.fe.up.pt:8080/live?type=.mp3", "https://www.engenhariaradio.pt/", "77236cf4-d2ac-452a-9ee1-57a2fc9e2cdc", false));
            list.add(new RadioStation("ERA FM", "https://freeuk24.listen2myradio.com/live.mp3?typeportmount=s1_24111_stream_849238565", "https://freeuk24.listen2myradio.com/live.mp3?typeportmount=s1_24111_stream_849238565", "http://www.erafm.pt/index.html", "3e8309fe-a18b-4b74-9903-8ed95e8b1677", false));
            list.add(new RadioStation("Esta\u00e7\u00e3o Di\u00e1ria", "http://centova.radio.com.pt:9430/;", "http://centova.radio.com.pt:9430/;", "http://www.968.fm/", "76e12f0f-4682-4b95-954a-aa5badb8db5e", false));
            list.add(new RadioStation("Fama R\u00e1dio", "http://digitalfm.dynu.com:8000/digitalfm64", "http://digitalfm.dynu.com:8000/digitalfm64", "https://famaradio.pt/", "f1628d5b-be9b-43f1-9364-4af2d8eeaaf4", false));
            list.add(new RadioStation("FOQO", "http://185.32.188.17:8003/stream", "http://185.32.188.17:8003/stream", "http://www.foqo.pt/", "8852afb8-8db1-46b0-aad1-9cafa33f290c", false));
            list.add(new RadioStation("FUTURA - R\u00e1dio de Autor", "https://s4.radio.co/s7e7b6c165/listen", "https://s4.radio.co/s7e7b6c165/listen", "http://www.radiofutura.pt/", "babf627b-2472-49dd-b378-11b6bc8d5ec1", false));
            list.add(new RadioStation("Geice FM", "https://ec2.yesstreaming.net:3275/stream", "https://ec2.yesstreaming.net:3275/stream", "https://radiogeice.com/", "c6ff9f19-eb56-4be8-8a57-438c42a22558", false));
            list.add(new RadioStation("GoloFM", "https://sp0.redeaudio.com/8154/stream", "https://sp0.redeaudio.com/8154/stream", "https://golo.fm/", "35e1ab72-2b72-4184-af85-b6d9b0df9e9a", false));
            list.add(new RadioStation("Hiper FM", "http://195.23.85.126:9500/;", "http://195.23.85.126:9500/;", "http://www.hiper.fm/", "88e35766-fdad-4a21-a4f0-97401854fa8a", false));
            list.add(new RadioStation("Horizonte FM", "http://centova.radio.com.pt:9436/;", "http://centova.radio.com.pt:9436/;", "http://horizontefm.pt/", "a3cd020c-6214-4b04-abf1-769799933c7f", false));
            list.add(new RadioStation("\u00cdris FM", "http://centova.radio.com.pt:8529/;", "http://centova.radio.com.pt:8529/;", "http://irisfm.pt/", "c17dfc0f-82c4-4374-b572-01d326084e48", false));
            list.add(new RadioStation("Jams and Kooks", "http://stream.zeno.fm/0vqtrtyzg4duv", "http://stream.zeno.fm/0vqtrtyzg4duv", "https://www.facebook.com/Jamsandkooks/", "ab996790-9c16-4a95-9e91-12a9f45739f1", false));
            list.add(new RadioStation("jovembsk", "https://stream-42.zeno.fm/ppgb4k7vhqztv?zs=c_kj97VBTyuKVVdB2EEdEg", "https://stream-42.zeno.fm/ppgb4k7vhqztv?zs=c_kj97VBTyuKVVdB2EEdEg", "", "a32294f2-7eba-4f2f-b0a7-9b9965afd441", false));
            list.add(new RadioStation("jovembsk mix", "http://stream.zeno.fm/4nc1mzdp81xuv", "http://stream.zeno.fm/4nc1mzdp81xuv", "", "19019f24-4cc5-4e42-8cf9-177c26033278", false));
            list.add(new RadioStation("Kapa FM", "http://51.255.118.192:8020/;", "http://51.255.118.192:8020/;", "http://www.kfm.pt/", "88291a78-b7db-4868-8880-eb799f7148d5", false));
            list.add(new RadioStation("Lusophonica", "https://stream.radiojar.com/dxkmh6hv1f8uv?1651072328", "https://stream.radiojar.com/dxkmh6hv1f8uv?1651072328", "https://www.lusophonica.com/", "12b53bc1-27f6-4711-8332-490db6214cc9", false));
            list.add(new RadioStation("M 80 R\u00e1dio", "https://stream-icy.bauermedia.pt/m80.mp3", "https://stream-icy.bauermedia.pt/m80.mp3", "https://m80.iol.pt/", "dadcb94f-a507-48e1-801c-c51e4d4aa591", false));
            list.add(new RadioStation("M80 r\u00e1dio", "http://stream-icy.bauermedia.pt/m80.mp3", "http://stream-icy.bauermedia.pt/m80.mp3", "https://m80.iol.pt/", "67234bac-4c72-4c58-9bfb-db0e08363c98", false));
            list.add(new RadioStation("M80 R\u00e1dio \u2013 60s", "https://stream-icy.bauermedia.pt/m8060.aac", "https://stream-icy.bauermedia.pt/m8060.aac", "https://m80.iol.pt/", "1040c409-596d-45f0-aa26-2a79bb2afd51", false));
            list.add(new RadioStation("M80 R\u00e1dio \u2013 70s", "https://stream-icy.bauermedia.pt/m8070.aac", "https://stream-icy.bauermedia.pt/m8070.aac", "https://m80.iol.pt/", "a7a0ebdd-111d-447d-8c5c-794da3a804f9", false));
            list.add(new RadioStation("M80 R\u00e1dio \u2013 80s", "https://stream-icy.bauermedia.pt/m8080.aac", "https://stream-icy.bauermedia.pt/m8080.aac", "https://m80.iol.pt/", "dedbd4c4-97e3-4ac3-8867-146477c85970", false));
            list.add(new RadioStation("M80 R\u00e1dio \u2013 90s", "https://stream-icy.bauermedia.pt/m8090.aac", "https://stream-icy.bauermedia.pt/m8090.aac", "https://m80.iol.pt/", "fd7dfa3a-98a2-4866-bd76-093a2be7584a", false));
            list.add(new RadioStation("M80 R\u00e1dio \u2013 Ballads", "https://stream-icy.bauermedia.pt/m80ballads.aac", "https://stream-icy.bauermedia.pt/m80ballads.aac", "https://m80.iol.pt/", "8e041ca4-39b2-45fd-a34a-8f6fb15558dd", false));
            list.add(new RadioStation("M80 R\u00e1dio \u2013 Dance", "https://stream-icy.bauermedia.pt/m80dance.aac", "https://stream-icy.bauermedia.pt/m80dance.aac", "https://m80.iol.pt/", "aa8baea9-8a5d-4f69-8a9d-b6a53cab8d34", false));
            list.add(new RadioStation("M80 R\u00e1dio \u2013 Indie", "https://stream-icy.bauermedia.pt/m80indie.aac", "https://stream-icy.bauermedia.pt/m80indie.aac", "https://m80.iol.pt/", "5d61957e-1a4a-4b47-afe5-b0ea9a64c57e", false));
            list.add(new RadioStation("M80 R\u00e1dio \u2013 Pop", "https://stream-icy.bauermedia.pt/m80pop.aac", "https://stream-icy.bauermedia.pt/m80pop.aac", "https://m80.iol.pt/", "acf37e3c-15d1-4909-89cf-bdb876551294", false));
            list.add(new RadioStation("M80 R\u00e1dio \u2013 Portugal", "https://stream-icy.bauermedia.pt/m80nacional.aac", "https://stream-icy.bauermedia.pt/m80nacional.aac", "https://m80.iol.pt/", "483b4af9-ba21-4fc0-897b-ffa48d1433b9", false));
            list.add(new RadioStation("M80 R\u00e1dio \u2013 Rock", "https://stream-icy.bauermedia.pt/m80rock.aac", "https://stream-icy.bauermedia.pt/m80rock.aac", "https://m80.iol.pt/", "685fed9c-9a55-402f-add6-be85d2431e00", false));
            list.add(new RadioStation("M80 R\u00e1dio \u2013 Soul", "https://stream-icy.bauermedia.pt/m80soul.aac", "https://stream-icy.bauermedia.pt/m80soul.aac", "https://m80.iol.pt/", "39087fa4-bcc3-45a6-8289-d2344adf84fc", false));
            list.add(new RadioStation("M80 R\u00e1dio (AAC)", "https://stream-icy.bauermedia.pt/m80.aac", "https://stream-icy.bauermedia.pt/m80.aac", "https://m80.iol.pt/", "9060b634-7b2b-4830-8af2-c0b6befc8c2d", false));
            list.add(new RadioStation("Mega Hits", "https://25703.live.streamtheworld.com/MEGA_HITS_SC", "https://25703.live.streamtheworld.com/MEGA_HITS_SC", "https://megahits.sapo.pt/", "48aec70c-1a80-488c-8cf0-72a5ecd61717", false));
            list.add(new RadioStation("MRR Manitu Rock Radio", "https://radio.streemlion.com:4515/stream", "https://radio.streemlion.com:4515/stream", "https://maniturockradio.wixsite.com/listenlive", "7f76f534-c620-4d08-9bf8-54e6e019066b", false));
            list.add(new RadioStation("NiTfm", "https://sp0.redeaudio.com/8028/stream/", "https://sp0.redeaudio.com/8028/stream/", "https://www.nit.pt/", "10d53b4b-1b6d-4598-b6ad-b58e2864d1fd", false));
            list.add(new RadioStation("Observador", "https://d1ay03r3mc1yh.cloudfront.net/live_aac_64", "https://d1ay03r3mc1yh.cloudfront.net/live_aac_64", "https://observador.pt/radio/", "f325a0e1-4fa5-45e9-a09a-da7938c4869e", false));
            list.add(new RadioStation("Oceano Pac\u00edfico", "https://25533.live.streamtheworld.com/OCEANPACIFICAAC.aac", "https://25533.live.streamtheworld.com/OCEANPACIFICAAC.aac", "https://rfm.sapo.pt/emissaooceanopacificopub", "28f290be-1831-491a-9339-589b39c7043e", false));
            list.add(new RadioStation("Onda Nacional", "https://cast.redewt.net:9823/stream", "https://cast.redewt.net:9823/stream", "https://www.ondanacional.com/", "c034b5a9-dac7-407e-95b0-802628c04808", false));
            list.add(new RadioStation("Orbital", "https://ec2.yesstreaming.net:3025/stream", "https://ec2.yesstreaming.net:3025/stream", "https://www.orbital.pt/", "7423b165-77e0-4ce4-9791-1ae8c0dc80e7", false));
            list.add(new RadioStation("Orbital R\u00e1dio", "http://centova.radios.pt:8401/;", "http://centova.radios.pt:8401/;", "https://orbital.pt/", "0702051f-47fb-4d53-9e9f-428b87b53cd7", false));
            list.add(new RadioStation("Oxig\u00e9nio 102.6", "https://proic1.evspt.com/oxigenio_aac", "https://proic1.evspt.com/oxigenio_aac", "https://www.oxigenio.fm/", "e8f90d2e-4738-4e33-9041-e73181087819", false));
            list.add(new RadioStation("Popular FM", "http://185.11.164.106:32281/stream", "http://185.11.164.106:32281/stream", "http://185.11.164.106/start/popular_fm/", "f4067182-b982-4e12-b2d9-16b6ddb4364c", false));
            list.add(new RadioStation("Posto Emissor do Funchal (Canal 1 - OM)", "http://centova.radio.com.pt:9422/", "http://centova.radio.com.pt:9422/", "http://pef.pt/sitepef/category/canal-1/", "7e3c953b-aefa-4ebb-a5d6-192bb103a351", false));
            list.add(new RadioStation("Posto Emissor do Funchal FM", "http://centova.radio.com.pt:9426/;", "http://centova.radio.com.pt:9426/;", "http://pef.pt/sitepef/inicio/", "e6d309e6-32ad-4987-9f1d-2ccf236d98d4", false));
            list.add(new RadioStation("Posto Emissor do Funchal OM", "https://centova.radio.com.pt/proxy/422?mp=/stream;", "https://centova.radio.com.pt/proxy/422?mp=/stream;", "http://pef.pt/sitepef/category/canal-1/", "b98208a1-0e00-421d-8a04-a295932a78c9", false));
            list.add(new RadioStation("Promove Portugal", "https://ssl.evsportugal.net:8308/;", "https://ssl.evsportugal.net:8308/;", "http://www.promoveportugal.pt/", "3ac9bb7a-cde1-45a4-8007-be5c9b9a5195", false));
            list.add(new RadioStation("RADAR 97.8 FM", "https://proic1.evspt.com/radar_aac", "https://proic1.evspt.com/radar_aac", "https://radarlisboa.fm/", "6d55a39b-572b-4b9e-9c78-df4fecff4334", false));
            list.add(new RadioStation("R\u00e1dio 5", "https://radios.justweb.pt/8042/stream", "https://radios.justweb.pt/8042/stream", "https://www.radio5.pt/index.htm", "a83e08b3-a512-4b34-8f7c-42a121374611", false));
            list.add(new RadioStation("Radio 94 FM", "http://185.11.164.106:35022/stream", "http://185.11.164.106:35022/stream", "http://www.radio94fm.pt/", "c5c970ec-a1bd-4af7-9d5f-a05fccecdd2d", false));
            list.add(new RadioStation("R\u00e1dio 94FM", "http://185.11.164.106:35022/stream?type=mp3", "http://185.11.164.106:35022/stream?type=mp3", "http://www.radio94fm.pt/", "31b416f6-6b40-44ac-97b3-d0c790349189", false));
            list.add(new RadioStation("R\u00e1dio Altitude", "https://centova.radio.com.pt/proxy/034?mp=/stream", "https://centova.radio.com.pt/proxy/034?mp=/stream", "https://www.altitude.fm/", "0498dd2e-e17b-48eb-bb81-cafa9d6043cf", false));
            list.add(new RadioStation("R\u00e1dio Altitude FM", "http://centova.radios.pt:9034/;", "http://centova.radios.pt:9034/;", "https://www.altitude.fm/", "0667b202-f466-4497-9d46-84b844d88a80", false));
            list.add(new RadioStation("R\u00e1dio Alto Ave", "http://centova.radio.com.pt:8517/;", "http://centova.radio.com.pt:8517/;", "http://www.radioaltoave.pt/", "d32ae168-3284-4b17-b4b0-9b5e3ecf81f9", false));
            list.add(new RadioStation("R\u00e1dio Alto Douro", "https://node-28.zeno.fm/btxha34m1wzuv.aac", "https://node-28.zeno.fm/btxha34m1wzuv", "http://www.radioaltodouro.com/", "37e68cb3-90af-4a84-b20b-6684f9490eef", false));
            list.add(new RadioStation("R\u00e1dio Alto Minho", "https://ec2.yesstreaming.net:3705/stream", "https://ec2.yesstreaming.net:3705/stream", "https://radioaltominho.pt/", "0ef85de7-9415-495f-b317-819e9139eb23", false));
            list.add(new RadioStation("R\u00e1dio Am\u00e1lia", "http://centova.radio.com.pt:9496/;", "http://centova.radio.com.pt:9496/;", "http://www.amalia.fm/", "388d4dfa-4c5e-4bd6-8ea9-c2d08ee9d797", false));
            list.add(new RadioStation("R\u00e1dio Amor Portugal", "https://stream.radioamorportugal.com:8443/rap.mp3", "https://stream.radioamorportugal.com:8443/rap.mp3", "https://www.radioamorportugal.com/", "c9ce0888-c2b0-4955-8a26-d8b7c8e41271", false));
            list.add(new RadioStation("R\u00e1dio Ansi\u00e3es", "http://centova.radio.com.pt:8419/;", "http://centova.radio.com.pt:8419/;", "http://www.radioansiaes.pt/", "26c85ddc-ae6f-4590-b91f-2f44f594c0cd", false));
            list.add(new RadioStation("R\u00e1dio Antena Livre", "http://centova.radio.com.pt:8571/;", "http://centova.radio.com.pt:8571/;", "http://www.antenalivre.pt/", "e5101c68-a0f2-4b8b-8207-ca90b89d4000", false));
            list.add(new RadioStation("R\u00e1dio Antena Minho", "http://centova.radio.com.pt:9464/;", "http://centova.radio.com.pt:9464/;", "http://www.antena-minho.pt/", "19f601e9-e2bd-4815-9c7a-6738398f752c", false));
            list.add(new RadioStation("R\u00e1dio Antena Nove", "http://centova.radio.com.pt:8565/stream/1/", "http://centova.radio.com.pt:8565/stream/1/", "http://antenanove.com/", "3b19ce83-d3bf-475d-a54a-51fa06d2f5af", false));
            list.add(new RadioStation("R\u00e1dio Armamar", "http://213.136.92.8:8002/;", "http://213.136.92.8:8002/;", "https://radioarmamar.com/", "981c3953-850e-4a8a-9641-3ca75f28af56", false));
            list.add(new RadioStation("R\u00e1dio Atl\u00e2ntida", "http://centova.radio.com.pt:8505/;", "http://centova.radio.com.pt:8505/;", "http://www.radioatlantida.net/", "87fb4d06-3c3a-4171-912e-9f66a3b71cd4", false));
            list.add(new RadioStation("R\u00e1dio Azul", "http://sado.radioazul.pt:8000/live", "http://sado.radioazul.pt:8000/live", "https://radioazul.pt/", "c1b7fcbd-5d90-45a6-97c2-b0691a24918c", false));
            list.add(new RadioStation("R\u00e1dio Ba\u00eda", "https://streamingv2.shoutcast.com/observador_64.aac", "https://streamingv2.shoutcast.com/observador_64.aac", "https://observador.pt/radio", "091ae2e5-14cd-47ca-ad06-88107f345d1d", false));
            list.add(new RadioStation("R\u00e1dio Barca", "http://centova.radio.com.pt:8483/;", "http://centova.radio.com.pt:8483/;", "http://www.radiobarca.pt/", "ef662217-402d-4f5e-9b3a-41bd2594e750", false));
            list.add(new RadioStation("R\u00e1dio Barcelos", "http://centova.radio.com.pt:8563/;", "http://centova.radio.com.pt:8563/;", "http://radiobarcelos.com.pt/", "0d2c4235-edb9-4ef1-a4b9-a5ffb55c7157", false));
            list.add(new RadioStation("Radio Biblia", "https://servidor30-4.brlogic.com:7398/live?source=website", "https://servidor30-4.brlogic.com:7398/live?source=website", "https://radiobiblia.sbb.org.br/", "ff5cd4da-36c7-4e5f-acb4-1905ad7c1c02", false));
            list.add(new RadioStation("Radio Botareu", "https://nl.digitalrm.pt:8238/stream", "https://nl.digitalrm.pt:8238/stream", "https://www.radiobotareu.pt/", "4974f415-18ec-43ae-9183-c08113fbbedc", false));
            list.add(new RadioStation("R\u00e1dio Brigantia", "https://centova.radio.com.pt/proxy/491?mp=/stream", "https://centova.radio.com.pt/proxy/491?mp=/stream", "https://www.brigantia.pt/", "9e5d3c23-f84c-40f7-a8bc-3698c9c55583", false));
            list.add(new RadioStation("R\u00e1dio Campan\u00e1rio", "https://centova.radio.com.pt/proxy/425?mp=/stream", "https://centova.radio.com.pt/proxy/425?mp=/stream", "https://www.radiocampanario.com/no-ar", "dbb57720-9b1c-4e46-9272-f0a2fe34c543", false));
            list.add(new RadioStation("R\u00e1dio Can\u00e7\u00e3o Nova Portugal", "https://5c65286fc6ace.streamlock.net/cancaonova/radiocnova/chunklist_w848559521.m3u8", "https://5c65286fc6ace.streamlock.net/cancaonova/radiocnova/chunklist_w848559521.m3u8", "http://radio.cancaonova.pt/radio-online/", "477046a9-530e-42f8-8afc-01e93aa68064", false));
            list.add(new RadioStation("Radio Cantinho da Madeira", "http://109.71.41.6:8129/stream", "http://109.71.41.6:8129/stream", "http://www.cantinhodamadeira.pt/", "0716a48a-2109-464c-a59e-0f0c9f85549e", false));
            list.add(new RadioStation("R\u00e1dio CAPSAO", "http://capsaolisboa.ice.infomaniak.ch/capsaolisboa-128.mp3", "http://capsaolisboa.ice.infomaniak.ch/capsaolisboa-128.mp3", "https://capsao.pt/", "da6ac7ec-ce4c-4cd1-8def-b1e4a2d579fa", false));
            list.add(new RadioStation("R\u00e1dio Caria", "http://centova.radio.com.pt:8521/;", "http://centova.radio.com.pt:8521/;", "http://www.radiocaria.com/", "efdbfedc-b282-4aef-a689-4c73abf370ed", false));
            list.add(new RadioStation("R\u00e1dio Castelo Branco", "http://centova.radio.com.pt:9462/;", "http://centova.radio.com.pt:9462/;", "http://www.cm-castelobranco.pt/", "18c1f116-11df-4c57-8afb-58321b03c6d2", false));
            list.add(new RadioStation("R\u00e1dio Castrense", "http://centova.radio.com.pt:8431/;", "http://centova.radio.com.pt:8431/;", "http://www.radiocastrense.net/", "a2254103-576b-4f02-910c-62088133ae75", false));
            list.add(new RadioStation("R\u00e1dio C\u00e1vado", "https://node-34.zeno.fm/kwdak4wxu38uv", "https://node-34.zeno.fm/kwdak4wxu38uv", "https://radiocavado.pt/", "8386b61a-072b-4b02-a90c-5dbb9f6380b2", false));
            list.add(new RadioStation("R\u00e1dio Cidade Hoje", "http://centova.radio.com.pt:8119/;", "http://centova.radio.com.pt:8119/;", "http://cidadehoje.pt/wp/", "98f91c16-7f82-4113-b994-4fb3485324bc", false));
            list.add(new RadioStation("R\u00e1dio Cister", "http://centova.radio.com.pt:8453/;", "http://centova.radio.com.pt:8453/;", "http://cister.fm/cister/", "22e7a7dd-3d51-4876-a552-37e89d6c3c06", false));
            list.add(new RadioStation("R\u00e1dio Club de Angra", "https://nl.digitalrm.pt:8104/stream", "https://nl.digitalrm.pt:8104/stream", "https://www.rcangra.pt/", "c2daf914-d033-4b07-913f-c85fac966905", false));
            list.add(new RadioStation("R\u00e1dio Clube da Feira", "http://centova.radio.com.pt:9544/;", "http://centova.radio.com.pt:9544/;", "http://radioclubedafeira.pt/", "1b857abb-d227-441a-aca3-502dd6bc0c6c", false));
            list.add(new RadioStation("Radio Clube de Alcoutim", "http://radios.dotsi.pt:8020/;", "http://radios.dotsi.pt:8020/;", "https://rcasul.com/", "2cc2b448-6a7d-4a99-a795-4ddc109f0a41", false));
            list.add(new RadioStation("R\u00e1dio Clube de Arganil", "http://176.9.43.216:8135/stream", "http://176.9.43.216:8135/stream", "http://www.rcarganil.pt/", "d390b46e-260b-449b-af48-f0732ac160c6", false));
            list.add(new RadioStation("R\u00e1dio Clube de Gr\u00e2ndola", "http://link.radios.pt/rcg", "http://link.radios.pt/rcg", "http://www.rcg.pt/", "e34572a2-e171-4cef-bfb0-63315c66fb46", false));
            list.add(new RadioStation("R\u00e1dio Clube de Lamego", "http://109.71.41.6:8110/stream?icy=http", "http://109.71.41.6:8110/stream?icy=http", "https://www.rclamego.pt/portalnovo/", "a589c515-78d9-4b71-b6b4-9f85ee2616d6", false));
            list.add(new RadioStation("R\u00e1dio Clube de Mafra", "https://centova.radio.com.pt/proxy/551?mp=/stream", "https://centova.radio.com.pt/proxy/551?mp=/stream", "https://www.rcmafra.pt/", "ec2553f1-2563-46b0-a600-eba141debe9a", false));
            list.add(new RadioStation("R\u00e1dio Clube de Monsanto", "http://centova.radio.com.pt:9424/;", "http://centova.radio.com.pt:9424/;", "http://www.radiomonsanto.pt/", "0c33a315-e68b-4956-b3f1-6cec7d2443bf", false));
            list.add(new RadioStation("R\u00e1dio Clube de Penafiel", "http://centova.radio.com.pt:9476/;", "http://centova.radio.com.pt:9476/;", "http://www.radioclube-penafiel.pt/", "ad08d3f8-bff1-4b10-be4b-8fcd8e99985d", false));
            list.add(new RadioStation("R\u00e1dio Clube de Sintra", "http://centova.radio.com.pt:8445/;", "http://centova.radio.com.pt:8445/;", "http://www.radiorcs.pt/", "45187d48-f5fb-47c1-9dbe-fe9ae8bcc33b", false));
            list.add(new RadioStation("R\u00e1dio Clube Foz do Mondego", "http://nl.digitalrm.pt:8216/stream", "http://nl.digitalrm.pt:8216/stream", "https://radioclube.pt/", "c93b9129-c34d-496d-9e06-03aee9225862", false));
            list.add(new RadioStation("R\u00e1dio Clube Madeira", "http://radiosmadeira.net:8020/;stream.mp3", "http://radiosmadeira.net:8020/;stream.mp3", "http://clube.radiosmadeira.pt/", "c70d04bb-9abb-4218-80df-7e5eae71e026", false));
            list.add(new RadioStation("R\u00e1dio Comercial", "https://stream-hls.bauermedia.pt/comercial.aac/playlist.m3u8", "https://stream-hls.bauermedia.pt/comercial.aac/playlist.m3u8", "https://radiocomercial.pt/", "dbe73dba-6faf-49a5-862b-9a59de742260", false));
            list.add(new RadioStation("R\u00e1dio Comercial - 2000", "https://stream-icy.bauermedia.pt/rcbest2000.aac", "https://stream-icy.bauermedia.pt/rcbest2000.aac", "https://radiocomercial.pt/", "dca053e4-ac91-4792-9c99-fe6c4dc8afc4", false));
            list.add(new RadioStation("R\u00e1dio Comercial - 90", "https://stream-icy.bauermedia.pt/rcbest90.aac", "https://stream-icy.bauermedia.pt/rcbest90.aac", "https://radiocomercial.pt/", "6ad6f64c-e9aa-489b-9797-d500b4390f1a", false));
            list.add(new RadioStation("R\u00e1dio Comercial - Brasil", "https://stream-icy.bauermedia.pt/rcbrasil.aac", "https://stream-icy.bauermedia.pt/rcbrasil.aac", "https://radiocomercial.pt/", "5fc63934-03e2-4145-9c16-430ac0d287cd", false));
            list.add(new RadioStation("R\u00e1dio Comercial - By Night", "https://stream-icy.bauermedia.pt/rcsoft.aac", "https://stream-icy.bauermedia.pt/rcsoft.aac", "https://radiocomercial.pt/", "9841bcd7-2e51-447c-921a-19a5aae88cd3", false));
            list.add(new RadioStation("R\u00e1dio Comercial - Dance", "https://stream-icy.bauermedia.pt/rcdance.aac", "https://stream-icy.bauermedia.pt/rcdance.aac", "https://radiocomercial.pt/", "12079e11-33b3-4330-bc81-2f0db0198bde", false));
            list.add(new RadioStation("R\u00e1dio Comercial - Kids", "https://stream-icy.bauermedia.pt/rckids.aac", "https://stream-icy.bauermedia.pt/rckids.aac", "https://radiocomercial.pt/", "f660bcd5-0a90-4fb7-a8a2-c059234dee68", false));
            list.add(new RadioStation("R\u00e1dio Comercial - One Hit Wonders", "https://stream-icy.bauermedia.pt/rchit.aac", "https://stream-icy.bauermedia.pt/rchit.aac", "https://radiocomercial.pt/", "393bfe6a-931a-477c-a8c6-840372ef19df", false));
            list.add(new RadioStation("R\u00e1dio Comercial - Portugal", "https://stream-icy.bauermedia.pt/rctuga.aac", "https://stream-icy.bauermedia.pt/rctuga.aac", "https://radiocomercial.pt/", "c40cfa3b-e214-4653-a2c1-a467e90e47fc", false));
            list.add(new RadioStation("R\u00e1dio Comercial - Rock", "https://stream-icy.bauermedia.pt/rcrock.aac", "https://stream-icy.bauermedia.pt/rcrock.aac", "https://radiocomercial.pt/", "e31e6eef-0a21-42ee-981f-ae0bf34068a3", false));
            list.add(new RadioStation("R\u00e1dio Comercial - Santos Populares", "https://stream-icy.bauermedia.pt/rcsantos.aac", "https://stream-icy.bauermedia.pt/rcsantos.aac", "https://radiocomercial.pt/", "f7f6b025-e80b-4e3e-bf9e-c71afd8dd0e4", false));
            list.add(new RadioStation("R\u00e1dio Comercial Dance", "https://stream-icy.bauermedia.pt/rcdance.aac", "https://stream-icy.bauermedia.pt/rcdance.aac", "https://radiocomercial.iol.pt/", "d492ff23-bb21-41ad-bdae-2ebb84b89895", false));
            list.add(new RadioStation("R\u00e1dio Comercial Kids", "https://stream-icy.bauermedia.pt/rckids.aac", "https://stream-icy.bauermedia.pt/rckids.aac", "https://bauermedia.pt/radiocomercial/rc-kids", "d18c7946-59f1-4335-9c25-c6880ab28d91", false));
            list.add(new RadioStation("Radio Comercial Portugal", "https://stream-icy.bauermedia.pt/comercial.mp3", "https://stream-icy.bauermedia.pt/comercial.mp3", "https://radiocomercial.pt/", "ff739407-3133-406e-a0a4-16e0c4ebcb74", false));
            list.add(new RadioStation("Radio Commercial", "https://stream-icy.bauermedia.pt/comercial.mp3", "https://stream-icy.bauermedia.pt/comercial.mp3", "", "179c0a34-7a2a-496a-955d-0c117d5a73e9", false));
            list.add(new RadioStation("R\u00e1dio Condest\u00e1vel", "http://centova.radio.com.pt:8427/;", "http://centova.radio.com.pt:8427/;", "http://www.radiocondestavel.pt/", "784aaba3-aa47-42a9-ab18-4af629750b5c", false));
            list.add(new RadioStation("R\u00e1dio Cova da Beira", "http://centova.radio.com.pt:8467/;", "http://centova.radio.com.pt:8467/;", "http://www.rcb-radiocovadabeira.pt/", "33265042-6d9c-4171-8453-e55a85a25f0a", false));
            list.add(new RadioStation("R\u00e1dio de S\u00e3o Miguel 93.4", "https://nl.digitalrm.pt:8140/stream", "https://nl.digitalrm.pt:8140/stream", "https://www.radiosaomiguel.pt/", "dfc3d2bf-e1d8-4c08-8fef-9b2b5e102f44", false));
            list.add(new RadioStation("R\u00e1dio Despertar", "http://stream.zenolive.com/fx5n4m0xkwzuv", "http://stream.zenolive.com/fx5n4m0xkwzuv", "http://www.radiodespertar.net/", "bdf27e19-7de0-4d34-a599-d018a0d117f5", false));
            list.add(new RadioStation("R\u00e1dio do Concelho de Mafra", "http://centova.radio.com.pt:8551/;", "http://centova.radio.com.pt:8551/;", "http://www.rcmafra.pt/", "67ca3d15-0bf2-4578-ba7d-fa3fd3e69782", false));
            list.add(new RadioStation("R\u00e1dio do Folclore de Portugal", "https://sonic.servsonic.com/8012/stream", "https://sonic.servsonic.com/8012/stream", "http://www.rfpfolclore.com/", "f3a81369-f2b5-4185-98b6-83f960460ae1", false));
            list.add(new RadioStation("R\u00e1dio Dom Bosco", "http://radiodbosco.myftp.biz:8000/radio", "http://radiodbosco.myftp.biz:8000/radio", "https://radiodombosco.pt/", "86c1e02d-d442-4141-ab91-3701699a3b42", false));
            list.add(new RadioStation("R\u00e1dio Dom Fuas", "https://prosc1.evspt.com/dfuas", "https://prosc1.evspt.com/dfuas", "https://radiodomfuas.pt/", "8380b5e9-2713-473d-b6f8-c5214be3b2c3", false));
            list.add(new RadioStation("R\u00e1dio Elmo", "http://centova.radio.com.pt:8463/;", "http://centova.radio.com.pt:8463/;", "http://www.radioelmo.com/", "f2f58f36-c536-4fe3-b263-e082fc569e73", false));
            list.add(new RadioStation("R\u00e1dio Elvas", "http://radios.dotsi.pt:8025/stream", "http://radios.dotsi.pt:8025/stream", "http://www.radioelvas.com/", "4fd8aac1-6fbd-4eb7-b886-4fa61c697978", false));
            list.add(new RadioStation("R\u00e1dio F", "https://centova.radio.com.pt/proxy/579?mp=/stream", "https://centova.radio.com.pt/proxy/579?mp=/stream", "https://radiof.gmpress.pt/", "519a287f-a600-43d7-bd59-dad247a742ab", false));
            list.add(new RadioStation("Radio Fado de Coimbra", "https://nl.digitalrm.pt:8048/stream", "https://nl.digitalrm.pt:8048/stream", "https://www.radiofadodecoimbra.pt/", "5d734c15-e2bb-40d8-82d2-850f81558dd8", false));
            list.add(new RadioStation("RADIO FAUSTEX DANCE", "http://109.169.23.123:8073/;", "http://109.169.23.123:8073/;", "https://radiofaustexdance.listen2myshow.com/", "fd6aa340-a588-45d0-8f4d-38f2c5db82dc", false));
            list.add(new RadioStation("RADIO FAUSTEX ORCHESTRES 2", "http://78.129.229.120:8055/;", "http://78.129.229.120:8055/;", "https://radfaustexorchestres.radio12345.com/", "4e43befb-151a-4fd5-aeac-d9068fbba99d", false));
            list.add(new RadioStation("R\u00e1dio Felgueiras", "http://centova.radio.com.pt:8459/;", "http://centova.radio.com.pt:8459/;", "http://www.radiofelgueiras.pt/", "2fd545b9-670c-4719-9412-690b354bb4f1", false));
            list.add(new RadioStation("R\u00e1dio Festival", "http://centova.radios.pt:9520/;", "http://centova.radios.pt:9520/;", "https://radiofestival.pt/", "004dbab7-19dc-49ee-ac18-90a7b1d7edf4", false));
            list.add(new RadioStation("R\u00e1dio Festival do Norte", "http://centova.radio.com.pt:9520/;", "http://centova.radio.com.pt:9520/;", "http://www.radiofestival.pt/", "abecd920-aa2d-4587-9211-43cb96bebde3", false));
            list.add(new RadioStation("Radio FM", "http://playerservices.streamtheworld.com/api/livestream-redirect/RFM.mp3", "http://playerservices.streamtheworld.com/api/livestream-redirect/RFM.mp3", "https://radiocomercial.iol.pt/", "287a71c6-8d83-4db7-b432-0f7e45c5a93a", false));
            list.add(new RadioStation("R\u00e1dio F\u00f3ia", "http://centova.radios.pt:8559/listen.pls?sid=1", "http://centova.radios.pt:8559/listen.pls?sid=1", "http://radiofoia.pt/", "d4bab9b4-4dea-4eed-bee1-530ce44de21e", false));
            list.add(new RadioStation("R\u00e1dio F\u00f3rum Boticas", "http://kat.pt:9300/;", "http://kat.pt:9300/;", "https://www.radioforumboticas.pt/", "5fad384a-f054-43c0-ba5d-205e89b29f98", false));
            list.add(new RadioStation("R\u00e1dio Foz do Mondego", "https://nl.digitalrm.pt:8216/stream", "https://nl.digitalrm.pt:8216/stream", "https://rfmondego.pt/", "b3b016db-64fc-4d3e-ac5a-d4a0e1262728", false));
            list.add(new RadioStation("R\u00e1dio Freguesia de Bel\u00e9m", "https://s2.radio.co/s0ddea4a53/listen", "https://s2.radio.co/s0ddea4a53/listen", "https://radiobelem.jf-belem.pt/", "673e7d8d-0d2f-4d32-bb9c-113a7a5fc151", false));
            list.add(new RadioStation("R\u00e1dio Glorificar", "https://node-27.zeno.fm/emyut8g00f8uv", "https://node-27.zeno.fm/emyut8g00f8uv", "https://sites.google.com/view/webradioglorificarmuriae/inicio", "be50ad8f-b40b-4be3-bdf9-5746a6de2c70", false));
            list.add(new RadioStation("Radio Gondomar Mix", "https://sp0.redeaudio.com:10860/;", "https://sp0.redeaudio.com:10860/;", "https://radiogondomarmix.com/", "df4bc744-8217-4a1f-b9fd-9f1d17945bd9", false));
            list.add(new RadioStation("R\u00e1dio Granada FM", "http://centova.radio.com.pt:8549/;", "http://centova.radio.com.pt:8549/;", "http://www.radiogranada.pt/", "1ac8efca-9094-4cc4-8eef-3fc3695e551b", false));
            list.add(new RadioStation("Radio Guadiana FM", "http://95.217.75.38:9844/stream", "http://95.217.75.38:9844/stream", "https://www.radioguadiana.pt/", "bcb9a5f0-d3f0-4012-9537-e93a3ff528d2", false));
            list.add(new RadioStation("R\u00e1dio Hertz 98 FM", "http://213.136.92.8:8030/;", "http://213.136.92.8:8030/;", "https://radiohertz.pt/", "c2cadc5b-7a6f-4a68-a1de-0eca74de3c39", false));
            list.add(new RadioStation("R\u00e1dio Horizonte Algarve", "http://centova.radio.com.pt:9458/;", "http://centova.radio.com.pt:9458/;", "http://www.radiohorizonte.com/", "d16a4851-34d1-44b7-b101-6f1ea7f38f92", false));
            list.add(new RadioStation("R\u00e1dio Internacional Odemira", "https://c30.radioboss.fm:18510/stream?1655151777664", "https://c30.radioboss.fm:18510/stream?1655151777664", "https://radiodemira.pt/", "97fcfbab-79b3-4cab-913c-cb3be9d63ccc", false));
            list.add(new RadioStation("R\u00e1dio Lagoa", "http://centova.radio.com.pt:9488/;", "http://centova.radio.com.pt:9488/;", "http://www.radiolagoa.pt/", "1a5ce9b3-1ece-46ee-90ec-feef6f9ec283", false));
            list.add(new RadioStation("R\u00e1dio Larochete", "https://node-09.zeno.fm/4gcku833wwzuv", "https://node-09.zeno.fm/4gcku833wwzuv", "https://radio-larochete.webnode.pt/", "f1c19ef7-1690-46d5-ba34-a46f16b38cb4", false));
            list.add(new RadioStation("R\u00e1dio Limite", "http://centova.radio.com.pt:9408/;", "http://centova.radio.com.pt:9408/;", "http://www.radiolimite.net/", "fb1b470d-e7c9-4168-a855-11c247561628", false));
            list.add(new RadioStation("R\u00e1dio Linear", "https://nl.digitalrm.pt:8184/stream", "https://nl.digitalrm.pt:8184/stream", "https://radiolinear.pt/", "41769f82-2931-4c3b-8e73-c5c5e3fbf3bc", false));
            list.add(new RadioStation("R\u00e1dio Lisboa", "http://radiolisboa.ddns.net:8080/stream/1/", "http://radiolisboa.ddns.net:8080/stream/1/", "https://radiolisboa.pt/", "2d9d2c91-1354-4ffa-8152-7d1b5c3cc668", false));
            list.add(new RadioStation("R\u00e1dio Lusit\u00e2nia", "https://streaming-live.rtp.pt/liveradio/lusitania80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/lusitania80a/playlist.m3u8", "https://www.rtp.pt/play/direto/radiolusitania", "8c2aff6d-0bd6-4e5d-93cd-58f1a4096c54", false));
            list.add(new RadioStation("R\u00e1dio Maiorca", "https://nl.digitalrm.pt:8182/stream", "https://nl.digitalrm.pt:8182/stream", "https://maiorcafm.pt/", "8fd6e109-1144-47cd-902c-54ad612568ac", false));
            list.add(new RadioStation("R\u00e1dio Mais Oeste", "https://centova.radio.com.pt/proxy/515?mp=/stream", "https://centova.radio.com.pt/proxy/515?mp=/stream", "https://maisoeste.pt/", "22e982ab-f547-413d-9eff-6de59e668cc0", false));
            list.add(new RadioStation("R\u00e1dio Marginal", "http://centova.radio.com.pt:8499/;", "http://centova.radio.com.pt:8499/;", "http://www.marginal.fm/", "cb0636da-d540-4d87-a714-7cf2ff7a68ac", false));
            list.add(new RadioStation("Radio Marginal 98.1 FM", "http://centova.radios.pt:8499/stream", "http://centova.radios.pt:8499/stream", "https://marginal.fm/", "643324fc-b6b5-4ea7-bf48-656135262291", false));
            list.add(new RadioStation("Radio Maria", "https://dreamsiteradiocp5.com/proxy/rmportugal1?mp=/stream", "https://dreamsiteradiocp5.com/proxy/rmportugal1?mp=/stream", "https://radiomaria.pt/", "efd12897-154b-448e-89ab-c49699b6c3f7", false));
            list.add(new RadioStation("Radio Maria Portugal", "https://dreamsiteradiocp5.com/proxy/rmportugal1?mp=/stream", "https://dreamsiteradiocp5.com/proxy/rmportugal1?mp=/stream", "https://radiomaria.pt/", "80688032-8822-4b12-8d79-7727148acf45", false));
            list.add(new RadioStation("Radio Matosinhos", "http://185.32.188.17:8035/stream", "http://185.32.188.17:8035/stream", "https://radiomatosinhosonline.pt/", "059fb75b-be29-4bd8-8672-fa9d4e3031d8", false));
            list.add(new RadioStation("R\u00e1dio MEO Music", "http://centova.radio.com.pt:8495/;", "http://centova.radio.com.pt:8495/;", "http://radiomeomusic.meo.pt/", "ca0679ea-00f4-44a5-a64e-44a3453f0017", false));
            list.add(new RadioStation("R\u00e1dio M\u00e9rtola", "http://185.32.188.17:8055/;", "http://185.32.188.17:8055/;", "http://radiomertola.pt/", "86c1f9ca-ddf6-4a48-8b8a-d1231357cea5", false));
            list.add(new RadioStation("Radio Metal ON - The Heavy", "https://radiometalon.com/radio/8000/radio.mp3", "https://radiometalon.com/radio/8000/radio.mp3", "http://metalon.org/", "31ec080a-ca61-466b-98e2-c01eb6069ffa", false));
            list.add(new RadioStation("Radio MetalON: The Brutal", "https://radiometalon.com/listen/radio_metal_on_the_thrasher/radio.mp3", "https://radiometalon.com/listen/radio_metal_on_the_thrasher/radio.mp3", "https://radiometalon.com/", "18fbb1a2-6ebb-4ae5-ad1e-da5a37151793", false));
            list.add(new RadioStation("Radio MetalON: The Thrasher", "https://radiometalon.com/listen/radio_metal_on_the_thrasher/radio.mp3", "https://radiometalon.com/listen/radio_metal_on_the_thrasher/radio.mp3", "https://radiometalon.com/", "e82ad6ff-8e2f-4577-a42c-c563fb58628f", false));
            list.add(new RadioStation("R\u00e1dio Miradouro", "http://radio.miradouro.pt:8000/stream", "http://radio.miradouro.pt:8000/stream", "https://www.miradouro.pt/", "e3f96c7a-5516-4b92-ae61-caae290df6a3", false));
            list.add(new RadioStation("R\u00e1dio Miudos", "http://109.71.41.6:8020/live", "http://109.71.41.6:8020/live", "https://www.radiomiudos.pt/", "e4447404-c9ed-48a2-ba58-0d7e90d94401", false));
            list.add(new RadioStation("R\u00e1dio Montalegre", "http://centova.radio.com.pt:9566/;", "http://centova.radio.com.pt:9566/;", "http://www.radiomontalegre.net/", "305a63d6-e945-4095-9f47-1953d9563030", false));
            list.add(new RadioStation("Radio Montemuro", "https://eu8.fastcast4u.com/proxy/montemuro?mp=/1", "https://eu8.fastcast4u.com/proxy/montemuro?mp=/1", "https://radiomontemuro.pt/", "0598d712-1a72-4d8c-829a-9ac48071d52c", false));
            list.add(new RadioStation("Radio Nazare", "http://shaincast.caster.fm:34150/listen.mp3?authnd52d561f6da8f63adce8bb0ff1b23091", "http://shaincast.caster.fm:34150/listen.mp3?authnd52d561f6da8f63adce8bb0ff1b23091", "http://www.nazarefm.com/", "e24fd5c6-a7e7-40de-9ba4-6b2a2de3c5b9", false));
            list.add(new RadioStation("R\u00e1dio Neptuno", "https://stream.zeno.fm/m6h6rck061atv", "https://stream.zeno.fm/m6h6rck061atv", "https://zeno.fm/radio/radio-neptuno/", "cf8f9892-47de-4a06-8be8-c1fe3f08118c", false));
            list.add(new RadioStation("R\u00e1dio NoAr", "http://5.189.189.245:8024/;", "http://5.189.189.245:8024/;", "https://radionoar.pt/", "f47b0eb0-fe57-40c7-ba87-f9f9c5f2c832", false));
            list.add(new RadioStation("R\u00e1dio Nostalgia Elvas", "http://stm6.srvstm.com:6162/stream/1/", "http://stm6.srvstm.com:6162/stream/1/", "https://radio-nostalgiaelvas.blogspot.com/", "40f3ae67-2bcf-4865-bda3-b52fe724f917", false));
            list.add(new RadioStation("Radio Nova", "http://centova.radios.pt:9528/", "http://centova.radios.pt:9528/", "http://www.radionova.fm/", "af47a030-c24d-4708-adc1-05547208c6c0", false));
            list.add(new RadioStation("R\u00e1dio Nova 98.9 FM", "http://centova.radio.com.pt:9528/", "http://centova.radio.com.pt:9528/", "http://www.radionova.fm/", "a10731a9-9505-4aa4-957a-5cdcb4ea669d", false));
            list.add(new RadioStation("R\u00e1dio Nova Era", "http://centova.radio.com.pt:9478/", "http://centova.radio.com.pt:9478/", "http://www.radionovaera.pt/", "baa27060-c3fd-48f4-bef8-7bb816b5f214", false));
            list.add(new RadioStation("R\u00e1dio nove3cinco", "http://centova.radio.com.pt:9522/;", "http://centova.radio.com.pt:9522/;", "http://www.nove3cinco.com/", "aec06660-30b0-448f-b744-80ed3442208f", false));
            list.add(new RadioStation("R\u00e1dio Observador", "https://playerservices.streamtheworld.com/api/livestream-redirect/OBSERVADORAAC.aac?dist=web-popup&devicename=aac", "http://195.23.85.126:8455/listen.pls?sid=1", "https://observador.pt/radio/player/", "4e83dc61-6a94-4504-a551-715284ff895c", false));
            list.add(new RadioStation("R\u00e1dio Onda Livre", "https://centova.radio.com.pt/proxy/572?mp=/stream", "https://centova.radio.com.pt/proxy/572?mp=/stream", "https://ondalivrefm.net/", "8e6787c8-3d2c-49f4-a493-699166ffb833", false));
            list.add(new RadioStation("R\u00e1dio Onda Viva", "http://centova.radio.com.pt:9524/;", "http://centova.radio.com.pt:9524/;", "http://radioondaviva.pt/", "71289e23-537a-4b74-a013-63b61f08ee66", false));
            list.add(new RadioStation("R\u00e1dio Ondas de Portugal", "http://144.76.58.102:9538/stream/;", "http://144.76.58.102:9538/stream/;", "https://www.facebook.com/RadioOndasDePortugal", "3381d3b6-bcb8-4f54-81fd-268029e41f55", false));
            list.add(new RadioStation("R\u00e1dio Ondas do Lima", "http://centova.radio.com.pt:8407/;", "http://centova.radio.com.pt:8407/;", "http://www.rol.nortenet.pt/", "0c27a25f-9a62-493f-aba8-dc83b98dd6ae", false));
            list.add(new RadioStation("Radio Orbital", "http://centova.radios.pt:8401/;", "http://centova.radios.pt:8401/;", "", "79cafa3a-714f-45fe-8a2a-4c1518cf0296", false));
            list.add(new RadioStation("Radio Paralelo", "https://radio.indymedia.pt:8000/paralelo.ogg", "https://radio.indymedia.pt:8000/paralelo.ogg", "https://radio.indymedia.pt/", "10b64436-de8e-4a34-9a07-2d823b94bd27", false));
            list.add(new RadioStation("R\u00e1dio Pico", "http://centova.radios.pt:9420/stream", "http://centova.radios.pt:9420/stream", "http://www.radiopico.com/", "03d0cbaf-2f34-4f80-8440-35d04ceddeab", false));
            list.add(new RadioStation("R\u00e1dio Plan\u00edcie - 92.8 FM", "http://109.71.41.6:8026/stream", "http://109.71.41.6:8026/stream", "https://rp.radioplanicie.com/", "412c7d9e-6e8b-4d58-8d57-b69433845f6b", false));
            list.add(new RadioStation("R\u00e1dio Plan\u00edcie 92.8 Moura", "http://109.71.41.6:8026/stream", "http://109.71.41.6:8026/stream", "http://www.radioplanicie.com/", "b04cd6b1-f5e7-4513-a2b3-df38f917c155", false));
            list.add(new RadioStation("R\u00e1dio Popular Afifense", "http://centova.radio.com.pt:8471/;", "http://centova.radio.com.pt:8471/;", "http://rpafifense.pt.vc/", "0fdccf51-4853-4ac2-a5d7-946e163292c0", false));
            list.add(new RadioStation("R\u00e1dio Popular de Source", "https://nl.digitalrm.pt:8072/stream?1671016403075=", "https://nl.digitalrm.pt:8072/stream?1671016403075=", "https://radiosoure.pt/", "c118face-56fa-4696-a3af-0a8cddc89591", false));
            list.add(new RadioStation("R\u00e1dio Portalegre", "http://centova.radio.com.pt:9492/;", "http://centova.radio.com.pt:9492/;", "http://www.radioportalegre.pt/", "bf6cf9b4-60e4-4661-8c36-feb7fbf5a878", false));
            list.add(new RadioStation("R\u00e1dio Portugal Mais", "https://sv15.hdradios.net:7432/stream", "https://sv15.hdradios.net:7432/stream", "https://www.radioportugalmais.com/", "65263bc0-1096-4f48-89e1-a953ca5cec57", false));
            list.add(new RadioStation("R\u00e1dio Qu\u00e2ntica", "http://stream2.radioquantica.com:8000/stream", "http://stream2.radioquantica.com:8000/stream", "https://www.radioquantica.com/", "76f42740-f292-4c0f-a274-45fffb1f3386", false));
            list.add(new RadioStation("R\u00e1dio RCS 91.2 FM", "http://centova.radio.com.pt:8445/stream", "http://centova.radio.com.pt:8445/stream", "https://www.novotempo.pt/radio", "9cbf596d-9d9f-4339-ab6b-14e22ac3a429", false));
            list.add(new RadioStation("R\u00e1dio Regional Centro", "https://nl.digitalrm.pt:8030/stream", "https://nl.digitalrm.pt:8030/stream", "https://www.radioregionalcentro.pt/", "9a1d0493-cf50-4299-958a-63453ff7f727", false));
            list.add(new RadioStation("R\u00e1dio Regional de Arouca", "http://centova.radio.com.pt:8485/;", "http://centova.radio.com.pt:8485/;", "http://www.radioregionaldearouca.com/site/", "d456661b-b555-4cfb-8360-3b5b3d09182d", false));
            list.add(new RadioStation("R\u00e1dio Regional do Centro", "https://nl.digitalrm.pt:8030/stream?1671017145140=", "https://nl.digitalrm.pt:8030/stream?1671017145140=", "https://www.radioregionalcentro.pt/", "e2e6656a-95fe-4072-be0d-ec98e5d143a9", false));
            list.add(new RadioStation("Radio Renascen\u00e7a", "https://25533.live.streamtheworld.com/RADIO_RENASCENCA_SC", "https://25533.live.streamtheworld.com/RADIO_RENASCENCA_SC", "https://rr.sapo.pt/", "3db15f8c-de5b-4ee0-bfeb-1dc4f5a897d5", false));
            list.add(new RadioStation("R\u00e1dio Riba-T\u00e1vora", "http://centova.radio.com.pt:9542/;", "http://centova.radio.com.pt:9542/;", "http://www.radiosetv.com/radio/radio-riba-tavora-online.html", "181cda91-fde6-48b9-b0f4-3f5ff311cea2", false));
            list.add(new RadioStation("Radio Santiago Guimaraes", "http://eu6.fastcast4u.com:5002/stream", "http://eu6.fastcast4u.com:5002/stream", "https://www.guimaraesdigital.com/index.php/informacao/radio-santiago", "695fc7d3-7eac-4965-b633-0b44c216c42d", false));
            list.add(new RadioStation("R\u00e1dio SBSR", "http://centova.radios.pt:8435/;", "http://centova.radios.pt:8435/;", "https://radioonline.com.pt/rba-braganca", "2d2b246a-fcb2-49a6-8159-7779110a259a", false));
            list.add(new RadioStation("R\u00e1dio Sesimbra FM", "https://centova.radios.pt/proxy/444?mp=/stream/1/", "https://centova.radios.pt/proxy/444?mp=/stream/1/", "https://sesimbrafmonline.blogspot.com/", "e92edbb6-cb8c-4a63-8f98-322b7a5467cd", false));
            list.add(new RadioStation("Radio Sines", "https://ssl.evsportugal.net:7166/stream?type=http&nocache=19794", "https://ssl.evsportugal.net:7166/stream?type=http&nocache=19794", "https://www.radiosines.com/", "c0ec0cf3-8743-4dd9-bac2-3baa833179e0", false));
            list.add(new RadioStation("R\u00e1dio Soberania", "https://nl.digitalrm.pt:8034/stream", "https://nl.digitalrm.pt:8034/stream", "https://www.radiosoberania.pt/", "b771f7da-10a8-4226-80fc-b5771f1a3dbe", false));
            list.add(new RadioStation("Radio Super Mundo Joao Ficticio", "http://203.0.113.10:8038/;", "http://203.0.113.10:8038/;", "https://radiosupermundojoaoficticio.example/", "0f09bc70-1635-4779-a72b-b37e61b976bc", false));
            list.add(new RadioStation("R\u00e1dio T\u00e1gide", "https://radiotag.radioca.st/stream", "https://radiotag.radioca.st/stream", "https://radiotagide.pt/", "d5d639fa-95ea-4483-8b09-b175c7e5c79c", false));
            list.add(new RadioStation("R\u00e1dio TDS", "http://play.golo.fm:9150/live", "http://play.golo.fm:9150/live", "https://televisaodosul.pt/", "6186d2b5-d99c-4357-8472-ab1ae5673d42", false));
            list.add(new RadioStation("R\u00e1dio Terra Nova", "http://centova.radio.com.pt:9404/;", "http://centova.radio.com.pt:9404/;", "http://www.terranova.pt/", "ddc8d983-505f-4093-945e-c026d52f7e7f", false));
            list.add(new RadioStation("R\u00e1dio Toca a Dan\u00e7ar", "https://sp0.redeaudio.com/9974/stream", "https://sp0.redeaudio.com/9974/stream", "", "86974c73-0a2c-4b59-ab24-65a145122b9e", false));
            list.add(new RadioStation("R\u00e1dio TugaNet", "https://ssl.stmxp.net:8006/;", "https://ssl.stmxp.net:8006/;", "https://www.facebook.com/RadioTugaNet", "2c4bca5b-8230-46d0-9244-26ac17cdadf4", false));
            list.add(new RadioStation("R\u00e1dio Universit\u00e1ria do Minho", "http://centova.radio.com.pt:9558/;", "http://centova.radio.com.pt:9558/;", "http://www.rum.pt/", "53bc285b-f0b9-4fde-bc5f-5cb99e831387", false));
            list.add(new RadioStation("R\u00e1dio Valdevez", "http://centova.radios.pt:9508/stream", "http://centova.radios.pt:9508/stream", "http://www.radiovaldevez.com/", "d1e42439-bf48-4e45-aa60-58b74e197d8a", false));
            list.add(new RadioStation("R\u00e1dio Vale do Minho", "http://centova.radios.pt:9434/;", "http://centova.radios.pt:9434/;", "https://www.radiovaledominho.com/", "fcf11e93-6412-4368-ad53-bdcef799549f", false));
            list.add(new RadioStation("R\u00e1dio Vida FM 97.1", "http://centova.radio.com.pt:9482/;", "http://centova.radio.com.pt:9482/;", "http://www.vidafm.com/", "736ee0cc-c82a-4fe5-b8b3-18094b61db9e", false));
            list.add(new RadioStation("R\u00e1dio Vidigueira", "http://centova.radio.com.pt:8567/;", "http://centova.radio.com.pt:8567/;", "http://www.radiovidigueira.com/", "5186b6d7-d8a3-48be-8500-4037b24c612b", false));
            list.add(new RadioStation("R\u00e1dio Vizela", "https://proxy-audio.ptisp.com:8100/stream", "https://proxy-audio.ptisp.com:8100/stream", "http://www.radiovizela.pt/", "99f79834-2c08-4ce7-acd8-26f0c5f04442", false));
            list.add(new RadioStation("R\u00e1dio Voz da Plan\u00edcie", "http://link.radios.pt/vozdaplanicie", "http://link.radios.pt/vozdaplanicie", "http://www.vozdaplanicie.pt/", "1a350a20-e042-4f32-8db4-98dd5f90db0e", false));
            list.add(new RadioStation("R\u00e1dio Voz de Alenquer", "https://ec2.yesstreaming.net:3735/stream", "https://ec2.yesstreaming.net:3735/stream", "https://www.radioalenquer.pt/", "48ef9e5e-bffd-4ddd-991e-cae3def1211e", false));
            list.add(new RadioStation("R\u00e1dio Voz De Montargil", "https://us5freenew.listen2myradio.com/live.mp3?typeportmount=s1_11692", "https://us5freenew.listen2myradio.com/live.mp3?typeportmount=s1_11692", "https://radiovozdemontargil.radio12345.com/", "b493edc2-6125-4048-be9f-9e56a9b67a39", false));
            list.add(new RadioStation("R\u00e1dio Voz de Santo Tirso", "https://radios.justweb.pt/8024/stream?type=http&nocache=246", "https://radios.justweb.pt/8024/stream?type=http&nocache=246", "https://radiovozsantotirso.pt/", "722fd6bd-6c1f-4301-a87b-85cde9cd33d0", false));
            list.add(new RadioStation("R\u00e1dio Voz do douro", "http://46.105.172.166:9968/;", "http://46.105.172.166:9968/;", "https://radiovozdodouro.com.pt/", "66bbbaa8-5710-4585-ac62-b5bc4372f702", false));
            list.add(new RadioStation("R\u00e1dio Voz do Mar\u00e3o", "https://radios.justweb.pt/8016/stream", "https://radios.justweb.pt/8016/stream", "https://www.radiovozdomarao.com/", "074b7846-7bc4-41dc-82ad-b56addb55402", false));
            list.add(new RadioStation("R\u00e1dio Voz Santo Tirso", "https://radios.justweb.pt/8024/stream", "https://radios.justweb.pt/8024/stream", "https://radiovozsantotirso.pt/", "d1e7b17c-1be1-4cd6-9f63-fb0cc3c52055", false));
            list.add(new RadioStation("R\u00e1dio XL", "https://radios.justweb.pt/8002/stream", "https://radios.justweb.pt/8002/stream", "https://radioxlfm.pt/", "5b3a700a-9dd1-4228-b731-2ab7110f760d", false));
            list.add(new RadioStation("R\u00e1dio Zarco", "https://audio.serv.pt/8014/stream.mp3", "https://audio.serv.pt/8014/stream.mp3", "https://rzarco.pt/", "3a23f63d-b97c-451f-be58-4d8f00efc31c", false));
            list.add(new RadioStation("R\u00e1dio Zig Zag", "https://streaming-live.rtp.pt/liveradio/zigzag80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/zigzag80a/playlist.m3u8", "https://www.rtp.pt/play/zigzag/direto/radio", "3afb1753-1ae6-4b3a-ac4d-dd405eea768a", false));
            list.add(new RadioStation("Rap/Hip Hop", "http://185.32.188.17:8097/stream", "http://185.32.188.17:8097/stream", "http://185.32.188.17:8097/stream", "424103db-d597-4c5a-81f8-3f336aee26d9", false));
            list.add(new RadioStation("RCP-VAR", "https://sonic.servsonic.com/8028/;", "https://sonic.servsonic.com/8028/;", "http://www.rcpvar.org/", "f5a0e9c6-9e6c-46b0-a370-098d149b4218", false));
            list.add(new RadioStation("RDP \u00c1frica", "https://streaming-live.rtp.pt/liveradio/rdpafrica80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/rdpafrica80a/playlist.m3u8", "https://www.rtp.pt/rdpafrica/", "b836cddd-96da-4ecd-986d-9e6f4d45a478", false));
            list.add(new RadioStation("RDP Africa (Portugal)", "https://streaming-live.rtp.pt/liveradio/rdpafrica80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/rdpafrica80a/playlist.m3u8", "https://www.rtp.pt/play/direto/rdpafrica", "1c5ca0a2-38e7-4031-89a7-f54444e43192", false));
            list.add(new RadioStation("RDP Internacional", "https://streaming-live.rtp.pt/liveradio/rdpint80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/rdpint80a/playlist.m3u8", "https://www.rtp.pt/rdpinternacional/", "8b0a0400-f419-465d-aad9-67cf7844d733", false));
            list.add(new RadioStation("RDP Internacional - Main", "https://radiocast.rtp.pt/rdpint80a.mp3", "https://radiocast.rtp.pt/rdpint80a.mp3", "https://www.rtp.pt/play/direto/rdpinternacional", "caf5a13b-62c4-4836-9041-89a02b3414fa", false));
            list.add(new RadioStation("RDP Internacional (Portugal)", "https://streaming-live.rtp.pt/liveradio/rdpint80a/playlist.m3u8", "https://streaming-live.rtp.pt/liveradio/rdpint80a/playlist.m3u8", "https://www.rtp.pt/play/direto/rdpinternacional", "793e3ffb-8f58-40e7-b701-6babef0915e7", false));
            list.add(new RadioStation("RDS 87.6FM", "https://s9.yesstreaming.net:7070/stream", "https://s9.yesstreaming.net:7070/stream", "https://www.rds.pt/", "ae6d9f49-9378-4018-9dd9-a64858fe5763", false));
            list.add(new RadioStation("Record FM", "http://cp5.serverse.com:7128/;", "http://cp5.serverse.com:7128/;", "https://vodafone.fm/", "b04fd18f-a263-4c02-a678-2c61a67a1dba", false));
            list.add(new RadioStation("res fm", "https://sslstreaming.com:7004/", "https://sslstreaming.com:7004/", "https://resfmradio.com/", "7cceac78-e7cc-437d-8e19-4c95b4ece29b", false));
            list.add(new RadioStation("Res FM 107.9", "https://sslstreaming.com:7004/", "https://sslstreaming.com:7004/", "https://resfmradio.com/wp-content/uploads/2021/10/cropped-Logo_RES-FM_Verde_2.png", "cb72d584-fe93-4beb-9fe2-bb584fb2aa23", false));
            list.add(new RadioStation("Resende FM", "https://shaincast.caster.fm:21740/listen.mp3?authn945bda9e48e4e172318346ec799d459b", "https://shaincast.caster.fm:21740/listen.mp3?authn945bda9e48e4e172318346ec799d459b", "https://radioresendeerr.caster.fm/", "0e7bf610-e114-4d25-84d2-193a5713f541", false));
            list.add(new RadioStation("RFM", "https://playerservices.streamtheworld.com/api/livestream-redirect/RFMAAC_SC", "https://playerservices.streamtheworld.com/api/livestream-redirect/RFMAAC_SC", "https://rfm.sapo.pt/", "e49d8ea9-9fc3-481c-8747-6d37023b1707", false));
            list.add(new RadioStation("RFM - 80s", "https://25703.live.streamtheworld.com/GR80SRFMAAC.aac", "https://25703.live.streamtheworld.com/GR80SRFMAAC.aac", "https://rfm.sapo.pt/", "504bda10-a09d-4b38-a924-870fb5030d18", false));
            list.add(new RadioStation("RFM - Oceano Pac\u00edfico", "https://23603.live.streamtheworld.com/OCEANPACIFICAAC_SC", "https://23603.live.streamtheworld.com/OCEANPACIFICAAC_SC", "https://rfm.sapo.pt/", "ad140871-f126-4c47-960c-4cd191d3850d", false));
            list.add(new RadioStation("RFM - On The Rock", "https://25703.live.streamtheworld.com/RFMONTHEROCKAAC.aac", "https://25703.live.streamtheworld.com/RFMONTHEROCKAAC.aac", "https://rfm.sapo.pt/", "19fb1171-e0cc-4971-b9e8-47bb211967e2", false));
            list.add(new RadioStation("RNA Montemor", "http://radios.dotsi.pt:8023/stream", "http://radios.dotsi.pt:8023/stream", "http://radionovaantena.com/", "79fca23d-7ca4-485c-b974-be1fccc0f4a6", false));
            list.add(new RadioStation("RTP - Radio ZigZag", "https://radiocast.rtp.pt/zigzag80a.mp3", "https://radiocast.rtp.pt/zigzag80a.mp3", "https://www.rtp.pt/play/zigzag/direto/radio", "b5c7449f-bebd-40fd-8d6f-05cac3af1763", false));
            list.add(new RadioStation("RTP Antena 2", "http://streaming-live-app.rtp.pt/liveradio/antena280a/playlist.m3u8", "http://streaming-live-app.rtp.pt/liveradio/antena280a/playlist.m3u8", "https://antena2.rtp.pt/", "9af81065-742a-4ce2-8417-5a1f041f8242", false));
            list.add(new RadioStation("RUA R\u00e1dio Universit\u00e1ria do Algarve", "https://centova.radio.com.pt/proxy/536?mp=/stream", "https://centova.radio.com.pt/proxy/536?mp=/stream", "http://www.rua.pt/", "4350f9be-1ea7-4027-8353-5f66c0caca43", false));
            list.add(new RadioStation("Sagres FM 94.6", "http://176.61.144.80:9302/", "http://176.61.144.80:9302/", "https://sagresfm.pt/", "762810a8-55f4-4ca6-b3d3-9abd0f2cde7f", false));
            list.add(new RadioStation("SBSR.FM", "http://centova.radio.com.pt:8435/", "http://centova.radio.com.pt:8435/", "https://www.sbsr.fm/", "885e2830-0be3-4e48-b39d-41fb4b339c7b", false));
            list.add(new RadioStation("SFTD RADIO", "http://hyades.shoutca.st:8270/stream/1/", "http://hyades.shoutca.st:8270/stream/1/", "https://songs4deaf.blogspot.com/", "d70b6659-3e0d-4d00-ac26-85c0ae44b85d", false));
            list.add(new RadioStation("Singa FM", "http://centova.radio.com.pt:8487/;", "http://centova.radio.com.pt:8487/;", "http://www.singafm.com/", "1b927d65-a9c3-47a8-9841-0917fe706ae8", false));
            list.add(new RadioStation("Smooth FM (AAC)", "https://stream-icy.bauermedia.pt/smooth.aac", "https://stream-icy.bauermedia.pt/smooth.aac", "https://smoothfm.iol.pt/", "47eba07d-6b40-4a91-8d03-cd945fdcf9cf", false));
            list.add(new RadioStation("Smooth Jazz Portugal", "https://stream-hls.bauermedia.pt/smojazz.aac/playlist.m3u8", "https://stream-hls.bauermedia.pt/smojazz.aac/playlist.m3u8", "https://bauermedia.pt/smoothfm/smooth-jazz", "52178993-4f1b-4612-b85a-c97781da7b3e", false));
            list.add(new RadioStation("SmoothFM", "https://media2.mcr.iol.pt/livefm/smooth/playlist.m3u8", "https://media2.mcr.iol.pt/livefm/smooth/playlist.m3u8", "https://smoothfm.iol.pt/", "34ba3bce-468f-4b14-b3a7-8c37f1f0a007", false));
            list.add(new RadioStation("SmoothFM Soul", "https://stream-icy.bauermedia.pt/smoothsoul.aac", "https://stream-icy.bauermedia.pt/smoothsoul.aac", "https://smoothfm.pt/", "5b7e1590-e26e-4156-b2f3-c02537c46d6d", false));
            list.add(new RadioStation("Tejo R\u00e1dio Jornal", "http://centova.radio.com.pt:8531/;", "http://centova.radio.com.pt:8531/;", "http://www.tejoradiojornal.pt/", "1c51a01d-e6d6-4c5c-91f1-247801abcfca", false));
            list.add(new RadioStation("Terra Quente FM", "http://centova.radio.com.pt:9402/;", "http://centova.radio.com.pt:9402/;", "http://www.terraquentefm.net/", "d9d66e24-6ca7-4e81-98e4-6239996c3ef3", false));
            list.add(new RadioStation("Terranova 105", "http://centova.radios.pt/proxy/404?mp=/stream", "http://centova.radios.pt/proxy/404?mp=/stream", "https://www.terranova.pt/", "6c2405ee-5407-419f-aecf-3af4f32fe0ac", false));
            list.add(new RadioStation("The VIBE - Dancefloor Radio", "http://109.71.41.6:8046/stream", "http://109.71.41.6:8046/stream", "http://vibe.pt/", "76e760d7-6671-426d-8c8f-90294e1d0390", false));
            list.add(new RadioStation("TLA R\u00e1dio", "http://centova.radio.com.pt:8545/;", "http://centova.radio.com.pt:8545/;", "http://www.tlaradio.net/", "bd214021-16c7-4a38-aaf3-d00bb254fe06", false));
            list.add(new RadioStation("TOP 80 - Todos Os Exitos De 80 A 2000", "http://live.top80.fm:8086/", "http://live.top80.fm:8086/", "http://www.top80.fm/", "49c0f13c-cd13-43b1-91cd-b29001c6e870", false));
            list.add(new RadioStation("Top FM", "http://213.136.92.8:8038/stream", "http://213.136.92.8:8038/stream", "https://topfm.pt/", "43855dd3-7ff1-4123-a52f-24b875a78f9d", false));
            list.add(new RadioStation("Torres Novas FM", "http://centova.radio.com.pt:8475/;", "http://centova.radio.com.pt:8475/;", "http://www.torresnovasfm.com/", "900a2bac-eda2-411f-93f6-5c097e53f393", false));
            list.add(new RadioStation("Tropical FM 95.3", "https://solid24.streamupsolutions.com/proxy/dcofieen?mp=/stream", "https://solid24.streamupsolutions.com/proxy/dcofieen?mp=/stream", "https://www.tropicalfm.pt/", "c2568dc2-a560-4e42-95bc-1a343dc4bddb", false));
            list.add(new RadioStation("TSF", "http://directo.tsf.pt:8181/tsfdirecto.aac", "http://directo.tsf.pt:8181/tsfdirecto.aac", "http://www.tsf.pt/", "c63a18a1-8d5e-4936-84b7-b32e066ecfd0", false));
            list.add(new RadioStation("TSF R\u00e1dio A\u00e7ores", "http://centova.radio.com.pt:8243/;", "http://centova.radio.com.pt:8243/;", "http://www.acorianooriental.pt/noticias/tsf", "f4c2fdf5-1e66-4efd-9095-467045b7aec4", false));
            list.add(new RadioStation("TSF R\u00e1dio Madeira", "http://centova.radio.com.pt:9470/;", "http://centova.radio.com.pt:9470/;", "http://www.netmadeira.com/radios/tsf-madeira", "187b6df8-6d5d-4096-a01f-3459cd7403ce", false));
            list.add(new RadioStation("TSF R\u00e1dio Not\u00edcias", "http://tsfdirecto.tsf.pt/tsfdirecto.mp3", "http://tsfdirecto.tsf.pt/tsfdirecto.mp3", "http://www.tsf.pt/", "e94cf224-149e-433a-8a65-64e5f28ef2fe", false));
            list.add(new RadioStation("Ultra FM", "http://centova.radio.com.pt:9506/;", "http://centova.radio.com.pt:9506/;", "http://www.ultrafm.pt/", "a00e0e34-1aaf-4dde-9001-2057f9082f1f", false));
            list.add(new RadioStation("Universidade FM", "http://centova.radio.com.pt:8405/;", "http://centova.radio.com.pt:8405/;", "http://www.universidade.fm/", "c54d96e5-f950-478c-9088-fab1d0ca36f5", false));
            list.add(new RadioStation("valor", "http://148.251.180.161/8108/stream", "http://148.251.180.161/8108/stream", "", "20f7b0f0-bdfb-41d9-b548-cffb016df450", false));
            list.add(new RadioStation("Valor Local", "https://sp0.redeaudio.com/8108/stream", "https://sp0.redeaudio.com/8108/stream", "https://www.radiovalorlocal.com/", "f6df0ed9-60a6-4d04-ad7f-8b7b8e261b6d", false));
            list.add(new RadioStation("VFM 94.6", "http://cast.redewt.net:9141/live", "http://cast.redewt.net:9141/live", "https://cast.redewt.net:2199/start/vfm/", "1e7a9afd-46e9-45ff-a035-4a594f636f4f", false));
            // The list is passed to the repository in one call, and that call's result list is
            // returned to the caller.
            return MyApplication.Companion.getRepository().insertAll(list);
        }

        /**
         * Returns a comparator based on compareByFavouriteOrder, for sorting lists already in
         * memory by favourite order.
         */
        public final Comparator<RadioStation> getFavouriteOrderComparator() {

            return (RadioStation o1, RadioStation o2) -> compareByFavouriteOrder(o1, o2);
        }

        /**
         * Returns a comparator based on compareByRecommendedPosition; getRecommendedStations sorts
         * by name, so this comparator gives position order.
         */
        public final Comparator<RadioStation> getRecommendedPositionComparator() {

            return (RadioStation o1, RadioStation o2) -> compareByRecommendedPosition(o1, o2);
        }

        /**
         * Every station with no filter, ordered by the name column.
         */
        public final List<RadioStation> getAllStations() {

            return queryStations(null, null, "name");
        }

        /**
         * Selects all favourites plus the last played station from AppPrefs, even when that one is
         * not a favourite. The rows come back in the order the repository gives for
         * favourite_order. In ascending order a non-favourite last station, whose order is 0,
         * comes before favourites at 1 and 999.
         */
        public final List<RadioStation> getFavouriteQueue() {

            String where = "favourite = ? OR id_radio_source = ?";
            // Arguments are strings for the two placeholders: "1" for the favourite column and the
            // last radio id as text, for example "7". A favourite that is also the last played
            // station matches the OR once, so it is not duplicated.
            String[] whereArgs = {"1", String.valueOf(AppPrefs.instance.getLastRadioId())};
            return queryStations(where, whereArgs, "favourite_order");
        }

        /**
         * Favourites only, ordered by name rather than by favourite order; use
         * getFavouriteOrderComparator to get user order.
         */
        public final List<RadioStation> getFavourites() {

            String where = "favourite = ?";
            String[] whereArgs = {"1"};
            return queryStations(where, whereArgs, "name");
        }

        /**
         * Built-in stations: rows whose is_own is 0, ordered by name.
         */
        public final List<RadioStation> getNonOwnStations() {

            String where = "is_own = ?";
            String[] whereArgs = {"0"};
            return queryStations(where, whereArgs, "name");
        }

        /**
         * User-added stations: rows whose is_own is 1, ordered by name.
         */
        public final List<RadioStation> getOwnStations() {

            String where = "is_own = ?";
            String[] whereArgs = {"1"};
            return queryStations(where, whereArgs, "name");
        }

        /**
         * Rows with recommended equal to 1, ordered by name; sort with
         * getRecommendedPositionComparator to get position order.
         */
        public final List<RadioStation> getRecommendedStations() {
            String where = "recommended = ?";
            String[] whereArgs = {"1"};
            return queryStations(where, whereArgs, "name");
        }

    }
    private int sourceId;
    @Expose
    @SerializedName("n")
    private String name;
    /**
     * JSON key "w"; saved to column website.
     */
    @Expose
    @SerializedName("w")
    private String website;
    /**
     * JSON key "l"; the stream toMediaMetadata uses for low quality.
     */
    @Expose
    @SerializedName("l")
    private String lowQualityUrl;
    /**
     * JSON key "h"; the stream toMediaMetadata uses for high quality.
     */
    @Expose
    @SerializedName("h")
    private String highQualityUrl;

    private boolean favourite;
    /**
     * Not exposed to JSON; setFavourite and two constructors set it to the name.
     */
    private String info;
    /**
     * JSON key "it"; stored in the database as the integer from toCode.
     */
    @Expose
    @SerializedName("it")
    private InfoTypeEnum infoType;
    /**
     * JSON key "il"; saved to column info_link.
     */
    @Expose
    @SerializedName("il")
    private String infoLink;
    /**
     * JSON key "r"; saved as 1 or 0 and used by getRecommendedStations.
     */
    @Expose
    @SerializedName("r")
    private boolean recommended;
    /**
     * JSON key "p"; ordering key for the recommended-position comparator.
     */
    @Expose
    @SerializedName("p")
    private int recommendedPosition;
    /**
     * Not exposed to JSON; part of equals together with the name, and the split used by the own
     * and non-own queries.
     */
    private boolean own;
    /**
     * Not exposed to JSON; 999 or 0 after setFavourite, and the order column for
     * getFavouriteQueue.
     */
    private int favouriteOrder;
    /**
     * JSON key "u"; "" or null for the short constructors, a fixed string for built-in stations.
     */
    @Expose
    @SerializedName("u")
    private String uuid;
    /**
     * JSON key "hl"; decides whether toMediaMetadata requests a logo URL.
     */
    @Expose
    @SerializedName("hl")
    private boolean hasLogo;
    /**
     * JSON key "a"; saved to column is_ad_free.
     */
    @Expose
    @SerializedName("a")
    private boolean adFree;
    /**
     * Single Finder instance through which the query, seeding and comparator helpers are reached,
     * for example RadioStation.Companion.getAllStations().
     */
    public static final Finder Companion = new Finder(null);


}
