// Stand-in for the AMap SDK's WalkRouteResult: the walking route answer type named by
// RouteSearch.OnRouteSearchListener. The app never asks for a walking route, so it is empty.
package com.amap.api.services.route;

public class WalkRouteResult {
}
