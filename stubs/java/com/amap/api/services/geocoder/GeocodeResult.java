// Stand-in for the AMap SDK's GeocodeResult: the forward-geocode answer type named by
// GeocodeSearch.OnGeocodeSearchListener. The app never asks for a forward geocode, so it is empty.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
