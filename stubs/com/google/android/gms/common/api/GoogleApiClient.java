// Stand-in for Google Play services' client (Play Games can't be had here): the GameHelper hands it on.
package com.google.android.gms.common.api;

public class GoogleApiClient
{
}
