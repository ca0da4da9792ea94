// Stand-in for the AMap SDK's BusRouteResult: the bus route answer type named by
// RouteSearch.OnRouteSearchListener. The app never asks for a bus route, so it is empty.
package com.amap.api.services.route;

public class BusRouteResult {
}
