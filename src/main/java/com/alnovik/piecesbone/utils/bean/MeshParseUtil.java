/*
 * Binds a JSON string directly to a Mesh through fastjson.
 */
package com.alnovik.piecesbone.utils.bean;

import com.alibaba.fastjson.JSON;
import com.alnovik.piecesbone.entity.Mesh;

public class MeshParseUtil
{
	public static Mesh parse(String str)
	{
		return JSON.parseObject(str, Mesh.class);
	}
}
