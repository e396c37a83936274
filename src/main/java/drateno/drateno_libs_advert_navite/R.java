package drateno.drateno_libs_advert_navite;

public final class R {
	public static final class string {
		public static final int app_name = 0x7f070037;
	}
}
