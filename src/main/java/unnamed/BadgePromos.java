/*
 * Static lookup tables and helpers for showing badges: localized badge names, unit-label and
 * category string resources, city codes, tier suffixes and reject-reason strings. formatBadgeTitle
 * joins localizedBadgeName with tierSuffix, and both only read the static maps, set and list built
 * when the class loads. sortBadgesFirst works on a copy of the caller's list, filtering by tier
 * and hidden flag and then lifting one badge to the front. Nothing in this class writes to the
 * tables after class initialization.
 */
package unnamed;

import com.evmevia.app.R;
import com.evmevia.app.feature.badges.BadgeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declared abstract and holding only static members, so callers use it through the class name.
 */
public abstract class BadgePromos
{
	/**
	 * Runs in textual order with the static field initializers, so it runs before
	 * badgeDetailsByKey and badgeStringResIds are built. It assigns the final fields declared
	 * further down, which Java allows because they are only written here, not read.
	 */
	static
	{
		// Category key paired with its title string resource, in the listed order. Each key is a
		// prefix of the badge ids in badgeDetailsByKey.
		badgeCategories = CollectionUtils.listOf(
			new Couple<>("promo", Integer.valueOf(R.string.bd_cat_promo)),
			new Couple<>("post", Integer.valueOf(R.string.bd_cat_post)),
			new Couple<>("active", Integer.valueOf(R.string.bd_cat_active)),
			new Couple<>("area", Integer.valueOf(R.string.bd_cat_area)),
			new Couple<>("city", Integer.valueOf(R.string.bd_cat_city)),
			new Couple<>("group", Integer.valueOf(R.string.bd_cat_group))
		);
		
		// Badge ids that get no suffix from tierSuffix, whatever their tier, unless they start
		// with city_.
		tierExemptKeys = ListJoiner.toSet(new String[] { "post_first", "active_founding", "active_cocreator", "area_early_nyu", "area_early_flushing", "group_helper" });
		
		// Suffix table indexed by tier. tierSuffix only reads indices 1 to 3 and clamps larger
		// tiers to 3.
		romanNumerals = CollectionUtils.listOf(new String[] { "", "\u2160", "\u2161", "\u2162" });
		
		// City key, as it appears after the city_ prefix in badge ids, mapped to a short code; nyc
		// maps to itself.
		cityAbbreviations = MapUtils.mapOf(
			new Couple<>("nyc", "nyc"),
			new Couple<>("los_angeles", "la"),
			new Couple<>("chicago", "chi"),
			new Couple<>("houston", "hou"),
			new Couple<>("phoenix", "phx"),
			new Couple<>("philadelphia", "phl"),
			new Couple<>("san_antonio", "sat"),
			new Couple<>("san_diego", "sd"),
			new Couple<>("dallas", "dal"),
			new Couple<>("fort_worth", "ftw"),
			new Couple<>("jacksonville", "jax")
		);
		
		// Reject-reason code mapped to the string resource that explains it.
		badgeRejectReasons = MapUtils.mapOf(
			new Couple<>("post_violation", Integer.valueOf(R.string.br_post_violation)),
			new Couple<>("invite_ineligible", Integer.valueOf(R.string.br_invite_ineligible)),
			new Couple<>("fake_activity", Integer.valueOf(R.string.br_fake_activity)),
			new Couple<>("group_dissolved", Integer.valueOf(R.string.br_group_dissolved)),
			new Couple<>("account_banned", Integer.valueOf(R.string.br_account_banned)),
			new Couple<>("post_removed", Integer.valueOf(R.string.br_post_removed))
		);
	}
	
	/**
	 * True only for exact, case-sensitive matches of the three badge event names. eventType must
	 * be non-null, or equals throws NullPointerException.
	 */
	public static boolean isBadgeEventName(String eventType)
	{
		return eventType.equals("badge_earned") || eventType.equals("badge_changed") || eventType.equals("badge_restored");
	}
	
	/**
	 * Badge id mapped to its three display names. Every id in tierExemptKeys has an entry, and
	 * there is one city_ entry for each key of cityAbbreviations.
	 */
	public static final Map<String, kotlin.Triple<String, String, String>> badgeDetailsByKey = MapUtils.mapOf(new Couple<>("promo_share", new kotlin.Triple<>("\u5206\u4eab\u8fbe\u4eba", "Sharer", "Compartidor")), new Couple<>("promo_opened", new kotlin.Triple<>("\u88ab\u770b\u89c1", "Seen Around", "Visto por ah\u00ed")), new Couple<>("promo_invite", new kotlin.Triple<>("\u9080\u8bf7\u6210\u529f", "Inviter", "Invitador")), new Couple<>("promo_stay", new kotlin.Triple<>("\u597d\u53cb\u7559\u4e0b\u6765", "Friends Who Stayed", "Amigos que se quedaron")), new Couple<>("post_first", new kotlin.Triple<>("\u7b2c\u4e00\u58f0", "First Post", "Primera publicaci\u00f3n")), new Couple<>("post_pick", new kotlin.Triple<>("\u6bcf\u5468\u7cbe\u9009", "Weekly Pick", "Selecci\u00f3n semanal")), new Couple<>("post_event", new kotlin.Triple<>("\u6d3b\u52a8\u53d1\u8d77\u4eba", "Event Host", "Organizador de eventos")), new Couple<>("post_alert", new kotlin.Triple<>("\u672c\u5730\u63d0\u9192\u5458", "Local Alert", "Aviso local")), new Couple<>("post_helpful", new kotlin.Triple<>("\u70ed\u5fc3\u90bb\u5c45", "Helpful Neighbor", "Vecino servicial")), new Couple<>("active_founding", new kotlin.Triple<>("\u9996\u6279\u4f53\u9a8c\u5b98", "Founding Tester", "Probador fundador")), new Couple<>("active_regular", new kotlin.Triple<>("\u5e38\u6765\u770b\u770b", "Regular", "Habitual")), new Couple<>("active_welcomer", new kotlin.Triple<>("\u6b22\u8fce\u65b0\u4eba", "Welcomer", "Bienvenida")), new Couple<>("active_cocreator", new kotlin.Triple<>("\u5171\u521b\u8005", "Co-creator", "Cocreador")), new Couple<>("active_guardian", new kotlin.Triple<>("\u5b88\u62a4\u8005", "Community Guardian", "Guardi\u00e1n")), new Couple<>("area_early_nyu", new kotlin.Triple<>("NYU \u5468\u8fb9\u65e9\u671f\u5c45\u6c11", "Early Local \u00b7 NYU Area", "Pionero \u00b7 Zona NYU")), new Couple<>("area_early_flushing", new kotlin.Triple<>("\u6cd5\u62c9\u76db\u65e9\u671f\u5c45\u6c11", "Early Local \u00b7 Flushing", "Pionero \u00b7 Flushing")), new Couple<>("area_explorer", new kotlin.Triple<>("\u533a\u57df\u63a2\u7d22\u8005", "Area Explorer", "Explorador de zonas")), new Couple<>("group_host", new kotlin.Triple<>("\u7fa4\u4e3b", "Group Host", "Creador de grupo")), new Couple<>("group_host_large", new kotlin.Triple<>("\u7fa4\u4e3b \u00b7 \u5927\u7fa4", "Group Host \u00b7 Large Group", "Creador de grupo \u00b7 Grupo grande")), new Couple<>("group_helper", new kotlin.Triple<>("\u70ed\u5fc3\u7fa4\u53cb", "Group Helper", "Compa\u00f1ero servicial")), new Couple<>("city_nyc", new kotlin.Triple<>("\u7ebd\u7ea6", "New York", "Nueva York")), new Couple<>("city_los_angeles", new kotlin.Triple<>("\u6d1b\u6749\u77f6", "Los Angeles", "Los \u00c1ngeles")), new Couple<>("city_chicago", new kotlin.Triple<>("\u829d\u52a0\u54e5", "Chicago", "Chicago")), new Couple<>("city_houston", new kotlin.Triple<>("\u4f11\u65af\u987f", "Houston", "Houston")), new Couple<>("city_phoenix", new kotlin.Triple<>("\u51e4\u51f0\u57ce", "Phoenix", "Phoenix")), new Couple<>("city_philadelphia", new kotlin.Triple<>("\u8d39\u57ce", "Philadelphia", "Filadelfia")), new Couple<>("city_san_antonio", new kotlin.Triple<>("\u5723\u5b89\u4e1c\u5c3c\u5965", "San Antonio", "San Antonio")), new Couple<>("city_san_diego", new kotlin.Triple<>("\u5723\u8fed\u6208", "San Diego", "San Diego")), new Couple<>("city_dallas", new kotlin.Triple<>("\u8fbe\u62c9\u65af", "Dallas", "Dallas")), new Couple<>("city_fort_worth", new kotlin.Triple<>("\u6c83\u65af\u5821", "Fort Worth", "Fort Worth")), new Couple<>("city_jacksonville", new kotlin.Triple<>("\u6770\u514b\u900a\u7ef4\u5c14", "Jacksonville", "Jacksonville")));
	
	/**
	 * Badge id mapped to the string resource for the unit its progress is counted in. post_first,
	 * active_cocreator, the two area_early ids and every city_ id have no entry, so a lookup for
	 * them returns null.
	 */
	public static final Map<String, Integer> badgeStringResIds = MapUtils.mapOf(new Couple<>("promo_share", Integer.valueOf(R.string.bu_posts)), new Couple<>("promo_opened", Integer.valueOf(R.string.bu_opens)), new Couple<>("promo_invite", Integer.valueOf(R.string.bu_people)), new Couple<>("promo_stay", Integer.valueOf(R.string.bu_people)), new Couple<>("post_pick", Integer.valueOf(R.string.bu_times)), new Couple<>("post_event", Integer.valueOf(R.string.bu_events)), new Couple<>("post_alert", Integer.valueOf(R.string.bu_alerts)), new Couple<>("post_helpful", Integer.valueOf(R.string.bu_times)), new Couple<>("active_founding", Integer.valueOf(R.string.bu_post_days)), new Couple<>("active_regular", Integer.valueOf(R.string.bu_weeks)), new Couple<>("active_welcomer", Integer.valueOf(R.string.bu_people)), new Couple<>("active_guardian", Integer.valueOf(R.string.bu_times)), new Couple<>("area_explorer", Integer.valueOf(R.string.bu_areas)), new Couple<>("group_host", Integer.valueOf(R.string.bu_speakers)), new Couple<>("group_host_large", Integer.valueOf(R.string.bu_speakers)), new Couple<>("group_helper", Integer.valueOf(R.string.bu_thanks)));
	
	public static final List<String> romanNumerals;
	
	/**
	 * An id with no entry comes back unchanged as its own name. Example: "post_pick" with "en"
	 * gives "Weekly Pick", and with "fr" gives the first name of the triple.
	 */
	public static String localizedBadgeName(String badgeId, String locale)
	{
		kotlin.Triple<String, String, String> local = badgeDetailsByKey.get(badgeId);
		if(local == null)
		{
			return badgeId;
		}
		
		// locale must be non-null and is matched exactly, so "en-US" or "EN" fall through to the
		// first name.
		return (String)(locale.equals("en") ? local.getSecond() : locale.equals("es") ? local.getThird() : local.getFirst());
	}
	
	// Optionally keeps only visible badges, then moves the badge with the given id to the front.
	public static ArrayList<BadgeItem> sortBadgesFirst(List<BadgeItem> list, String badgeId, boolean onlyVisible)
	{
		// baseList aliases the input until filtering replaces it. The copy made below keeps the
		// caller's list unreordered either way.
		List<BadgeItem> baseList = list;
		
		if(onlyVisible)
		{
			baseList = new ArrayList<>();
			
			for(BadgeItem el : list)
			{
				// Drops badges with no tier and badges whose hidden flag compares equal to TRUE.
				if(el.hasTier() && !StringUtils.areEqual(el.hidden, Boolean.TRUE))
				{
					baseList.add(el);
				}
			}
		}
		
		List<BadgeItem> sorted = new ArrayList<>(baseList);
		
		// Stays -1 when no badge has the requested id.
		int index = -1;
		
		int idx = 0;
		// Stops at the first match, so only that badge moves and later duplicates keep their
		// places.
		for(Object el : sorted)
		{
			if(StringUtils.areEqual(((BadgeItem)el).id, badgeId))
			{
				index = idx;
				break;
			}
			
			idx++;
		}
		
		// Nothing moves when the badge is absent (-1) or already first (0). Example: [a, b, c]
		// with id "c" gives index 2, and the remove/insert yields [c, a, b], keeping the others in
		// their relative order.
		if(index > 0)
		{
			sorted.add(0, sorted.remove(index));
		}
		
		return (ArrayList<BadgeItem>)sorted;
	}
	
	public static final Map<String, String> cityAbbreviations;
	
	/**
	 * City badges count one tier lower than the rest. Example: tier 2 on "city_dallas" reads index
	 * 1, tier 2 on "post_pick" reads index 2, and tier 9 on either clamps to index 3.
	 */
	public static String tierSuffix(int tier, String badgeId)
	{
		// The city_ prefix is tested before the exempt set, so a city badge is never treated as
		// exempt.
		if(StringParser.startsWith(badgeId, "city_", false))
		{
			return tier <= 1 ? "" : romanNumerals.get(Math.min(3, tier - 1));
		}
		else if(tierExemptKeys.contains(badgeId))
		{
			return "";
		}
		
		// Zero or negative tiers get no suffix. Tiers 1 to 3 use their own index, and every higher
		// tier shares index 3.
		return tier <= 0 ? "" : romanNumerals.get(Math.min(3, tier));
	}
	
	public static String formatBadgeTitle(BadgeItem item, String locale)
	{
		String name = localizedBadgeName(item.id, locale);
		String suffix = tierSuffix(item.tier, item.id);
		// The space is added only when there is a suffix, so a title without one has no trailing
		// space. Example: post_pick at tier 2 in "en" gives "Weekly Pick", a space and
		// romanNumerals entry 2.
		String extra = suffix.length() == 0 ? "" : " " + suffix;
		return name + extra;
	}
	
	/**
	 * Raw list of Couple pairs (category key, title resource id), filled in the static block.
	 */
	public static final List badgeCategories;
	
	public static final Set<String> tierExemptKeys;
	
	public static final Map<String, Integer> badgeRejectReasons;
}
