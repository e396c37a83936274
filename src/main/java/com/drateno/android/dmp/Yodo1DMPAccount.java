package com.drateno.android.dmp;

/**
 * The game's account, as handed to the analytics adapters.
 */
public class Yodo1DMPAccount {
}
