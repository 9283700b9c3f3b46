/*
 * Reads mesh vertex data, keeping plain coordinates as they are and splitting weighted data into
 * vertex and bone arrays.
 */
package com.alnovik.piecesbone.utils.bean;

import com.alnovik.piecesbone.entity.Vertices;
import com.alnovik.piecesbone.utils.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class VerticesUtil
{
	public static Vertices read(float[] data, int vertexCount)
	{
		Vertices vertices = new Vertices();
		// Two floats per vertex means plain x,y data, which is used as is.
		if (data.length == vertexCount << 1)
		{
			vertices.vertices = data;
			return vertices;
		}
		List<Float> resV = new ArrayList<>();
		List<Integer> resB = new ArrayList<>();
		// Each weighted vertex is a count followed by that many groups of bone index, x, y and
		// weight, and the count is also stored in bones. For example, [1, 3, 10, 20, 1] gives
		// bones [1, 3] and vertices [10, 20, 1].
		for (int i = 0, l = data.length; i < l; i++)
		{
			// 长度
			int cnt = (int) data[i];
			resB.add(cnt);
			for (int ii = 0; ii < cnt; ii++)
			{
				// 骨骼号
				int boneName = (int) data[++i];
				resB.add(boneName);
				// x, y
				resV.add(data[++i]);
				resV.add(data[++i]);
				// 权重
				resV.add(data[++i]);
			}
		}
		// resV转为float[]
		float[] resFV = ArrayUtil.getFloatArray(resV);
		vertices.vertices = resFV;
		int[] resIV = ArrayUtil.getIntArray(resB);
		vertices.bones = resIV;
		return vertices;
	}
}
