package zalnozo.Adcontrol;

/**
 * Holds the ad unit identifiers that AdsControl uses for its banners.
 */
public class AdKeys {
	//identificadores para anuncios utilizados por el sistema de publicidad
		public static String admobId = "ca-app-pub-0000000000000000/0000000000"; // id admob
		public static String leadboltId= "000000000"; // id leadbolt
}
