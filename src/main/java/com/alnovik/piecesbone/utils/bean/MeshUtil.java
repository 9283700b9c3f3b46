/*
 * Builds a Mesh from MeshData, either parsed from JSON or passed in, copying its fields and
 * expanding vertices through VerticesUtil.
 */
package com.alnovik.piecesbone.utils.bean;

import com.alibaba.fastjson.JSON;
import com.alnovik.piecesbone.entity.Mesh;
import com.alnovik.piecesbone.entity.MeshData;
import com.alnovik.piecesbone.entity.Vertices;

public class MeshUtil
{
	public static Mesh parseMesh(String str)
	{
		MeshData meshData = JSON.parseObject(str, MeshData.class);
		return parseMesh(meshData);
	}

	public static Mesh parseMesh(MeshData meshData) {
		Mesh mesh = new Mesh();
		mesh.setType(meshData.getType());
		// uvs holds one u,v pair per vertex, so 8 uvs give 4 vertices and a world vertices length
		// of 8.
		int verticesCount = meshData.getUvs().length / 2;
		Vertices vertices = VerticesUtil.read(meshData.getVertices(), verticesCount);
		mesh.setBones(vertices.bones);
		mesh.setVertices(vertices.vertices);
		mesh.setWorldVerticesLength(verticesCount << 1);
		mesh.setTriangles(meshData.getTriangles());
		mesh.setUvs(meshData.getUvs());
		// Doubles hull into a float count, so 4 hull vertices give 8.
		mesh.setHullLength(meshData.getHull() << 1);
		mesh.setEdges(meshData.getEdges());
		mesh.setWidth(meshData.getWidth());
		mesh.setHeight(meshData.getHeight());
		return mesh;
	}
}
