// Stand-in for the Baidu game SDK's IResponse (the real SDK is served by no registry).
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
